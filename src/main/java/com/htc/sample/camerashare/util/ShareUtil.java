package com.htc.sample.camerashare.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Utility class for sharing content.
 */
public class ShareUtil {
	/**
	 * Image shares always declare JPEG, whatever the source file is.
	 */
	private final static String IMAGE_SHARE_TYPE = "image/jpeg";
	private final static String TEXT_SHARE_TYPE = "text/plain";
	private final static String FILE_URI_PREFIX = "file://";

    /**
     * Shares an image from a file.
     * @param activity context to bring up the picker
     * @param imageFile Image to share
     * @param requestCode requestCode for link picker
     * @param imageTitle Title of the image during the share
     * @param imageDescription Prompt shown on the chooser
     * @param shareMsg message for the share
     */
    public static void shareImageFile(final Activity activity, final String imageFile, final int requestCode, final String imageTitle, final String imageDescription, final String shareMsg) {
            String shareImageUri = imageFile;
            // Action, type, flags and text extras are added by finishShareImage.
            Intent shareImageIntent = new Intent();
            shareImageIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(FILE_URI_PREFIX + shareImageUri));
            finishShareImage(activity, shareImageIntent, requestCode, imageTitle, imageDescription, shareMsg);      
    }

    /**
     * Shares an image from a bitmap. Falls back to sharing text if the image cannot be stored.
     * @param activity context to bring up the picker
     * @param screenShot Bitmap screenshot of the target view 
     * @param requestCode requestCode for link picker
     * @param imageTitle Title of the image during the share
     * @param imageDescription Prompt shown on the chooser
     * @param shareMsg message for the share
     * @param fileName title under which the image is stored in the media store
     */
    public static void shareImageBitmap(final Activity activity, final Bitmap screenShot, final int requestCode, final String imageTitle, final String imageDescription, final String shareMsg, String fileName) {
    	Intent shareImageIntent = new Intent();

    	// Inserts the image into the media store and gets its URI
    	String filePath = MediaStore.Images.Media.insertImage(activity.getContentResolver(), screenShot, fileName, null);

    	// insertImage returns null when the image cannot be stored. The text share reuses
    	// requestCode, so the result still reaches the same handler.
    	if (null == filePath) {
    		// if failed, just share text
    		shareText(activity, requestCode, imageTitle, imageDescription, shareMsg);
    	} else {
    		// On success insertImage returns a content URI string.
    		Uri screenShotUri = Uri.parse(filePath);
    		shareImageIntent.putExtra(android.content.Intent.EXTRA_STREAM, screenShotUri);
    		finishShareImage(activity, shareImageIntent, requestCode, imageTitle, imageDescription, shareMsg);
    	}
    }

    /**
     * Finish preparing a share image intent. Shows the link picker. Modifies the shareImageIntent.
     * @param activity parent activity
     * @param shareImageIntent intent to start show 
     * @param requestCode code for the activity result
     * @param imageTitle title of the image
     * @param imageDescription prompt shown on the chooser
     * @param shareText message attached to the share
     */
    private static void finishShareImage(final Activity activity, final Intent shareImageIntent, int requestCode, String imageTitle, String imageDescription, String shareText) {
        shareImageIntent.setAction(android.content.Intent.ACTION_SEND);
        // setFlags replaces all flags, so it must run before addFlags. In the other order the read
        // grant would be lost.
        shareImageIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shareImageIntent.setType(IMAGE_SHARE_TYPE);
        // Lets the chosen app read the stream URI.
        shareImageIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareImageIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareText);
        // The message goes under both EXTRA_TEXT and "sms_body", so a receiver reading either key
        // gets it.
        shareImageIntent.putExtra("sms_body", shareText);
        shareImageIntent.putExtra(Intent.EXTRA_TITLE, imageTitle);
        // The title goes under both keys for the same reason.
        shareImageIntent.putExtra(Intent.EXTRA_SUBJECT, imageTitle);
        // The chooser is titled with imageDescription, and its result returns to the activity
        // under requestCode.
        activity.startActivityForResult(Intent.createChooser(shareImageIntent, imageDescription), requestCode);
    }

    /**
     * Shares a string.
     * @param activity parent activity
     * @param requestCode requestCode for the child intent
     * @param title title of the share
     * @param imageDescription prompt shown on the chooser
     * @param shareText text to share
     */
    public static void shareText(final Activity activity, final int requestCode, final String title, final String imageDescription, String shareText) {
        // Text-only share with no stream and no read grant.
        Intent shareTextIntent = new Intent();
        shareTextIntent.setAction(android.content.Intent.ACTION_SEND);
        shareTextIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shareTextIntent.setType(TEXT_SHARE_TYPE);
        shareTextIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareText);
        shareTextIntent.putExtra("sms_body", shareText);
        shareTextIntent.putExtra(android.content.Intent.EXTRA_TITLE, title);
        shareTextIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, title);
        activity.startActivityForResult(Intent.createChooser(shareTextIntent, imageDescription), requestCode);
    }
}
