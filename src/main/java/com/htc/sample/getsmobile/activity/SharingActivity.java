/*
 * Base activity that gives subclasses the application, the days DAO and screenshot sharing.
 * onCreate fetches the application and DAO, so subclasses must call it first. Subclasses assign
 * mContent as the view that share captures. Share results return through onActivityResult, which
 * offers them to the sharer before the default handling.
 */
package com.htc.sample.getsmobile.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.htc.sample.camerashare.util.ScreenShotSharer;
import com.htc.sample.getsmobile.HigherHealthApp;
import com.htc.sample.getsmobile.db.dao.DayDao;

public class SharingActivity extends Activity {
    private static final String LOG_TAG = SharingActivity.class.getSimpleName();
    
    private final static String IMAGE_OUTPUT_FILE_NAME = "HTC_Higher_Health.jpg";

    private final ScreenShotSharer mSharer = new ScreenShotSharer(1000);

    protected DayDao mData;
    protected HigherHealthApp mApp;
    protected View mContent;
    
    @Override
    protected void onCreate(Bundle aSavedInstanceState) {
        super.onCreate(aSavedInstanceState);
        
        // The cast requires the manifest to declare HigherHealthApp as the application class;
        // otherwise it throws ClassCastException.
        mApp = (HigherHealthApp) getApplicationContext();
        mData = mApp.getData().days;
    }
    
    /**
     * Shares a screenshot of the content view.
     */
    public void share(String prompt, String title, String body) {
        // The image is taken of mContent, which subclasses assign, and is saved under the fixed
        // file name.
        mSharer.share(this, mContent, title, prompt, body, IMAGE_OUTPUT_FILE_NAME);
    }

    @Override
    protected void onActivityResult(int aRequestCode, int aResultCode, Intent aData) {
        // The sharer reports whether it handled the result; only results it does not claim reach
        // the default handler.
        if (!mSharer.onActivityResult(aRequestCode, aResultCode, aData)) {
            super.onActivityResult(aRequestCode, aResultCode, aData);
        }
    }

    /**
     * When the share button is clicked open the dialog.
     */
    public void onShareButtonClicked() {
        // A new dialog is built on each click and receives the days DAO and this activity.
        ShareDialog dialog = new ShareDialog(this);
        dialog.setData(mData, this);
        dialog.show();
    }
}
