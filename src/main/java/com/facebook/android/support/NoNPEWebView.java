/*
 * Passes window focus changes to the platform WebView as usual and catches only a
 * NullPointerException from that call; any other exception still reaches the caller, and a caught
 * one leaves no trace.
 */
package com.facebook.android.support;

import android.content.Context;
import android.webkit.WebView;

/**
 * A WebView that swallows the NullPointerException old WebViews throw when window focus changes.
 */
public class NoNPEWebView extends WebView {
    public NoNPEWebView(Context context) {
        super(context);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        try {
            super.onWindowFocusChanged(hasWindowFocus);
        } catch (NullPointerException e) {
            // Thrown by old WebViews; the focus change needs nothing more.
        }
    }
}
