/*
 * Renders a view into a new bitmap of the same size by drawing it onto a canvas that writes into
 * that bitmap.
 */
package com.htc.sample.camerashare.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

public class BitmapUtil {
    /**
     * @return a bitmap of the view's size with the view drawn into it.
     */
    public static Bitmap drawToBitmap(View aView) {
        // The view must already be laid out, since a zero width or height makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(aView.getWidth(), aView.getHeight(),
                Bitmap.Config.ARGB_8888);
        aView.draw(new Canvas(bitmap));
        return bitmap;
    }
}
