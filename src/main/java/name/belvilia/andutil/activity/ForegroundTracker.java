/*
 * Counts visible activities in one shared instance and reports the count to at most one listener;
 * only decrements and explicit notify calls reach the listener, while increments do not.
 */
package name.belvilia.andutil.activity;

public class ForegroundTracker {
    public static ForegroundTracker INSTANCE = new ForegroundTracker();

    private int mForegroundActivityCount;

    private ForegroundActivityCountChangeListener mForegroundActivityCountListener;

    private ForegroundTracker() {

    }

    public void incrementForegroundActivityCount() {
        mForegroundActivityCount++;
    }

    public void decrementForegroundActivityCount() {
        mForegroundActivityCount--;

        notifyForegroundAcitivtyCountListener();
    }

    /**
     * Public so callers can push the current count after increments, since incrementing alone does
     * not notify.
     */
    public void notifyForegroundAcitivtyCountListener() {
        if (mForegroundActivityCountListener != null) {
            mForegroundActivityCountListener.onCountChanged(mForegroundActivityCount);
        }
    }

    public void setForegroundActivityCountListener(
            ForegroundActivityCountChangeListener foregroundActivityCountListener) {
        // Replaces any earlier listener; passing null stops notifications.
        mForegroundActivityCountListener = foregroundActivityCountListener;
    }

    public interface ForegroundActivityCountChangeListener {
        void onCountChanged(int foregroundActivityCount);
    }
}
