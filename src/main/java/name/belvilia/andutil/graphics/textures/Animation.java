package name.belvilia.andutil.graphics.textures;

/**
 * Steps through mFrameCount consecutive frames starting at mFirstFrame, one every mFrameDelay ms,
 * as update() is called. getFrame() gives the absolute index to draw.
 */
public class Animation {
        // Time in millis for it to flip between frames
        private int mFrameDelay;

        // Frame index to start at.
        private int mFirstFrame;

        // Number of frames in the animation.
        private int mFrameCount;

        // The time remaining before the next frame is displayed.
        private int mFrameRemainingTime;

        // Whether the animation is currently running.
        private boolean mStarted;

        // If true, stops on the last frame instead of looping.
        private boolean mRunOnce;

        // The current frame offset for this animation;
        private int mFrameOffset;

        /**
         * frameCount must be at least 1 and frameDelay above 0. update() takes the offset modulo
         * frameCount, and when looping it only leaves its catch-up loop by adding frameDelay.
         */
        public Animation(int frameDelay, int firstFrame, int frameCount, boolean runOnce, boolean started) {
            mFrameDelay = frameDelay;
            mFrameRemainingTime = mFrameDelay;
            mFirstFrame = firstFrame;
            mFrameCount = frameCount;
            mRunOnce = runOnce;
            mStarted = started;

            // A stopped animation rests on its last frame until start() rewinds it to 0.
            if (!mStarted) {
                mFrameOffset = frameCount - 1;
            }
        }

        public Animation(int frameDelay, int firstFrame, int frameCount, boolean runOnce) {
            this(frameDelay, firstFrame, frameCount, runOnce, true);
        }

        public Animation(int frameDelay, int firstFrame, int frameCount) {
            this(frameDelay, firstFrame, frameCount, false);
        }

        /**
         * Does nothing while running, so repeated calls don't restart the cycle.
         */
        public void start() {
            if (!mStarted) {
                mFrameOffset = 0;
                mStarted = true;
                mFrameRemainingTime = mFrameDelay;
            }
        }

        /**
         * Leaves mStarted alone: a stopped animation stays stopped, now on frame 0 instead of the
         * last.
         */
        public void reset() {
            mFrameRemainingTime = mFrameDelay;
            mFrameOffset = 0;
        }

        public boolean isStarted() {
            return mStarted;
        }

        /**
         * Advances the animation by the elapsed time.
         *
         * @param timeDeltaMS elapsed time in millis
         * @return true if the animation was running when called
         */
        public boolean update(int timeDeltaMS) {
            boolean result = false;

            // A negative delta adds time and delays the next frame.
            if (mStarted) {
                mFrameRemainingTime -= timeDeltaMS;

                // Catches up when one delta spans several frames. With delay 100 and 100 ms left,
                // a delta of 250 gives -150, then -50, then 50: two frames advanced, 50 ms kept.
                // Exactly 0 left doesn't advance yet.
                while (mFrameRemainingTime < 0) {
                    // A run-once animation stops on its last frame instead of wrapping. It still
                    // returns true, because it was running when called.
                    if (mRunOnce && mFrameOffset + 1 == mFrameCount) {
                        mStarted = false;
                        return true;
                    }

                    mFrameOffset = (mFrameOffset + 1) % mFrameCount;

                    mFrameRemainingTime += mFrameDelay;
                }
                result = true;
            }

            return result;
        }

        /**
         * Absolute frame index: firstFrame 4 at offset 2 gives 6.
         */
        public int getFrame() {
            return mFirstFrame + mFrameOffset;
        }

        public int getFrameOffset() {
            return mFrameOffset;
        }
    }
