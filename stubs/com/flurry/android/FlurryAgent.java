/*
 * Stand-in for the Flurry analytics agent, which can't be had: it sends nothing and only logs
 * each call under the tag "FlurryAgent".
 */
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class FlurryAgent {
    private static final String TAG = "FlurryAgent";

    public static void onStartSession(Context context, String apiKey) {
        Log.i(TAG, "onStartSession " + apiKey);
    }

    public static void onEvent(String eventName, Map<String, String> parameters) {
        Log.i(TAG, "onEvent " + eventName + " " + parameters);
    }

    public static void onEndSession(Context context) {
        Log.i(TAG, "onEndSession");
    }
}
