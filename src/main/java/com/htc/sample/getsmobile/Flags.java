package com.htc.sample.getsmobile;

/**
 * Checked before logging; keep false to disable logging across the app.
 */
public class Flags {
    /** true enables logging */
    public final static boolean LOG = false;
}
