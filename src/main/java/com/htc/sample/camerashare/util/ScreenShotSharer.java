package com.htc.sample.camerashare.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

/**
 * Class to manage CameraShare screenshotsharing.
 */
public class ScreenShotSharer {
	/**
	 * Ties the chooser result back to this sharer, so it must differ from other request codes the
	 * activity uses.
	 */
	private final int mRequestCode;
	/**
	 * Kept until the matching result arrives so it can be recycled then. It is null when no share
	 * is pending.
	 */
	private Bitmap mBitmapToRecycleAfterSharing;

	public ScreenShotSharer(final int aRequestCode) {
		mRequestCode = aRequestCode;
	}

	/**
	 * Stores a screenshot from a view and then calls relevant sharing methods
	 *
	 * @param activity activity that starts the share
	 * @param v view to screenshot
	 * @param title title of share
	 * @param prompt prompt shown on the chooser
	 * @param body shared message
	 * @param filename name under which the screenshot is stored
	 */
	public void share(final Activity activity, final View v, final String title, final String prompt, final String body, final String filename) {
		// Create Bitmap from the given view.
		mBitmapToRecycleAfterSharing = BitmapUtil.drawToBitmap(v);
		// Each call replaces the held bitmap, and only the latest one is recycled in
		// onActivityResult.
		ShareUtil.shareImageBitmap(activity, mBitmapToRecycleAfterSharing, mRequestCode, title, prompt, body, filename);
	}

	/**
	 * Forwards onActivityResult callback to the object. Manually cleans up bitmap used for sharing.
	 *
	 * @param requestCode The request code for the link picker.
	 * @param resultCode The result code for the link picker.
	 * @param data Data received from the link picker.
	 * @return true if the request code belongs to this sharer, false otherwise
	 */
	public boolean onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		// Returning false lets the caller route the result elsewhere.
		if(requestCode != mRequestCode) {
			return false;
		}

		// Cleanup runs whatever resultCode is, so a cancelled share also frees the bitmap. A
		// repeated callback finds null and does nothing.
		if(mBitmapToRecycleAfterSharing != null) {
			mBitmapToRecycleAfterSharing.recycle();
			mBitmapToRecycleAfterSharing = null;
			System.gc();
			System.gc(); 
		}
		return true;
	}
}
