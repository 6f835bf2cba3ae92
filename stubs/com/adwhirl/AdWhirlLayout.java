/*
 * Stand-in for the AdWhirl ad service's layout, which can't be had: an empty frame that shows no
 * ad, with the members the library calls.
 */
package com.adwhirl;

import android.app.Activity;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdWhirlLayout extends FrameLayout {
    private int mMaxWidth;
    private int mMaxHeight;

    public AdWhirlLayout(Activity context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only stored; AdWhirl's layout caps its width by this.
     */
    public void setMaxWidth(int width) {
        mMaxWidth = width;
    }

    public void setMaxHeight(int height) {
        mMaxHeight = height;
    }
}
