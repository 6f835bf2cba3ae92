/*
 * Stores groups of ints, booleans, floats and bundleable objects in a Bundle, each group as one
 * array under the caller's prefix plus a type suffix, and reads them back one value at a time.
 * Static save methods write a whole group at once. An instance built with the same prefix and
 * Bundle hands out values through a separate cursor for each type. Each array is fetched on the
 * first next call for its type, so values must be read in the order they were saved.
 */
package name.belvilia.andutil.state;

import android.os.Bundle;
import android.os.Parcelable;

public class Bundler {
    /**
     * The suffixes keep the groups apart, so one prefix can hold one array of each type in the
     * same Bundle.
     */
    final private static String INTS_SUFFIX = "->BundleUtil.INTS_PREFIX";
    final private static String BOOLS_SUFFIX = "->BundleUtil.BOOLS_PREFIX";
    final private static String FLOATS_SUFFIX = "->BundleUtil.FLOATS_PREFIX";
    final private static String PARCELS_SUFFIX = "->BundleUtil.PARCELS_PREFIX";

    private String mPrefix;

    private Bundle mBundle;

    private int[] mInts;
    private int mIntsIndex;

    private boolean[] mBools;
    private int mBoolsIndex;

    private float[] mFloats;
    private int mFloatsIndex;

    private Parcelable[] mParcels;
    private int mParcelsIndex;

    public Bundler(String prefix, Bundle bundle) {
        mPrefix = prefix;
        mBundle = bundle;
    }

    public static void saveInts(String prefix, Bundle state, int ... values) {
        state.putIntArray(prefix + INTS_SUFFIX, values);
    }
    private int[] loadInts(String prefix, Bundle state) {
        mInts = state.getIntArray(prefix + INTS_SUFFIX);
        mIntsIndex = 0;
        return mInts;
    }
    /**
     * Each call advances the cursor by one, and calling more often than values were saved throws
     * ArrayIndexOutOfBoundsException. For example, after saveInts(p, b, 3, 7), two calls return 3
     * then 7.
     */
    public int nextInt() {
        if (mInts == null) {
            loadInts(mPrefix, mBundle);
        }
        return mInts[mIntsIndex++];
    }


    public static void saveBools(String prefix, Bundle state, boolean ... values) {
        state.putBooleanArray(prefix + BOOLS_SUFFIX, values);
    }
    private boolean[] loadBools(String prefix, Bundle state) {
        mBools = state.getBooleanArray(prefix + BOOLS_SUFFIX);
        mBoolsIndex = 0;
        return mBools;
    }
    public boolean nextBool() {
        if (mBools == null) {
            loadBools(mPrefix, mBundle);
        }
        return mBools[mBoolsIndex++];
    }

    public static void saveFloats(String prefix, Bundle state, float ... values) {
        state.putFloatArray(prefix + FLOATS_SUFFIX, values);
    }
    private float[] loadFloats(String prefix, Bundle state) {
        mFloats = state.getFloatArray(prefix + FLOATS_SUFFIX);
        mFloatsIndex = 0;
        return mFloats;
    }
    public float nextFloat() {
        if (mFloats == null) {
            loadFloats(mPrefix, mBundle);
        }
        return mFloats[mFloatsIndex++];
    }

    private static void saveParcels(String prefix, Bundle state, Parcelable ... values) {
        state.putParcelableArray(prefix + PARCELS_SUFFIX, values);
    }
    private Parcelable[] loadParcels(String prefix, Bundle state) {
        mParcels = state.getParcelableArray(prefix + PARCELS_SUFFIX);
        mParcelsIndex = 0;
        return mParcels;
    }

    private Parcelable nextParcel() {
        if (mParcels == null) {
            loadParcels(mPrefix, mBundle);
        }
        return mParcels[mParcelsIndex++];
    }

    public static void saveBundleables(String prefix, Bundle state, Bundlee ... values) {
        Parcelable[] parcels = new Parcelable[values.length];
        for (int i = 0; i < values.length; i++) {
            Bundlee value = values[i];
            // Null objects are kept as null slots, so positions still line up with the objects
            // passed on restore.
            parcels[i] = value == null ? null : value.toBundle();
        }
        saveParcels(prefix, state, parcels);
    }

    public void restoreBundleables(Bundlee ... values) {
        Parcelable[] parcels = loadParcels(mPrefix, mBundle);
        // Entries are paired by position and pairing stops at the shorter list, so with 3 saved
        // and 2 passed only the first two are restored.
        int length = Math.min(parcels.length, values.length);
        for (int i = 0; i < length; i++) {
            Parcelable p = parcels[i];
            Bundlee value = values[i];
            if (value != null && p != null) {
                // The cast relies on the entry being a Bundle, as written by saveBundleables.
                value.restoreState((Bundle) p);
            }
        }
    }
}
