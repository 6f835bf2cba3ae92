/*
 * Stand-in for the AdWhirl ad service's targeting settings, which can't be had: it keeps what it
 * is given and requests no ads.
 */
package com.adwhirl;

public class AdWhirlTargeting {
    private static boolean sTestMode;
    private static String sKeywords;

    public static void setTestMode(boolean testMode) {
        sTestMode = testMode;
    }

    public static void setKeywords(String keywords) {
        sKeywords = keywords;
    }
}
