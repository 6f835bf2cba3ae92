/*
 * Shows one month's point total. On share, it formats that total with its description into a
 * message, passes it to the owning activity's share method, then closes. setData must run before
 * the share button is pressed, because the click reads mTotal and mActivity, which only setData
 * assigns.
 */
package com.htc.sample.getsmobile.activity;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.htc.sample.getsmobile.R;
import com.htc.sample.getsmobile.db.Total;
import com.htc.sample.getsmobile.db.dao.DayDao;

/** Dialog that shows this month's points and shares them with a screenshot. */
public class ShareDialog extends Dialog {
    /**
     * Set only in setData; the activity given to the constructor serves only as the dialog's
     * context.
     */
    private SharingActivity mActivity;
    private Total mTotal;

    public ShareDialog(SharingActivity aActivity) {
        super(aActivity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.share_dialog);

        findViewById(R.id.share_dialog_share_button).setOnClickListener(new View.OnClickListener() {
            public void onClick(View aView) {
                String body = getContext().getString(R.string.share_dialog_body, mTotal.amount,
                        mTotal.description);
                mActivity.share(getContext().getString(R.string.share_dialog_prompt),
                        getContext().getString(R.string.share_dialog_title), body);
                dismiss();
            }
        });

        findViewById(R.id.share_dialog_close_button).setOnClickListener(new View.OnClickListener() {
            public void onClick(View aView) {
                dismiss();
            }
        });
    }

    /**
     * Reads this month's total, shown at once and shared by the share button.
     */
    public void setData(DayDao aData, SharingActivity aActivity) {
        mActivity = aActivity;
        mTotal = aData.getMonthTotal();
        TextView total = (TextView) findViewById(R.id.share_dialog_total);
        // The total is read once per setData call, so a later change to the data shows only after
        // setData runs again.
        total.setText(getContext().getString(R.string.share_dialog_month_total, mTotal.amount));
    }
}
