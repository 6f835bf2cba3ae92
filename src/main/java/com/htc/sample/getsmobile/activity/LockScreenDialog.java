package com.htc.sample.getsmobile.activity;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import com.htc.sample.getsmobile.R;
import com.htc.sample.getsmobile.lockscreen.LockScreenHelper;

/** Dialog that notifies a user of the fact that the app supports a lockscreen */
public class LockScreenDialog extends Dialog {
    /**
     * Creates a new LockScreenDialog with buttons to open the settings or to close it.
     * 
     * @param aContext The context to cause a lockscreen dialog to be displayed.
     */
    public LockScreenDialog(Context aContext) {
        super(aContext);
        // Must come before setContentView, as the window refuses feature requests once content is
        // set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Removes the default dialog background, so only the layout's own drawing shows.
        getWindow().setBackgroundDrawable(null);
        setContentView(R.layout.lock_screen_dialog);

        View openSettings = findViewById(R.id.lock_screen_dialog_open_settings_button);
        openSettings.setOnClickListener(new View.OnClickListener() {
            public void onClick(View aView) {
                // The chooser is opened before dismissing, while the dialog's context is still in
                // use.
                showSettings();
                dismiss();
            }
        });

        View close = findViewById(R.id.lock_screen_dialog_close_button);
        close.setOnClickListener(new View.OnClickListener() {
            public void onClick(View aView) {
                dismiss();
            }
        });
    }

    private void showSettings() {
        LockScreenHelper.openLockScreenChooser(getContext());
    }
}
