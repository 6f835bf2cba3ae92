/*
 * Submits one HighScore to the score server as a form-encoded body on a background thread and
 * reports success or failure to a Result listener. postHighScore checks connectivity and builds
 * the whole body on the calling thread, from the stored game and level plus the score's fields. It
 * then starts a worker that opens the connection, writes the body and reads the response code. The
 * worker posts its outcome through mHandler, so the listener runs on the thread that created this
 * object. Only an HTTP 200 response counts as success.
 */
package name.belvilia.andutil.scores.global;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import name.belvilia.andutil.scores.db.HighScore;
import name.belvilia.andutil.util.ConnectionUtil;
import name.belvilia.andutil.util.HttpUtil;

/**
 * A class to make it easy to put a high score online.
 */
public class SendOnlineScore {

    private static final String SERVER_URL = "http://scores.example/andutil_score_server_dev/submit_score.php";

    /**
     * GAME_PARAM has no leading '&' because it starts the body; each of the other parameters is
     * appended after it.
     */
    private static final String GAME_PARAM = "game=";
    private static final String LEVEL_PARAM = "&level=";
    private static final String PLAYER_PARAM = "&player=";
    private static final String EMAIL_PARAM = "&email=";
    private static final String VERSION_PARAM = "&version=";
    private static final String TIME_PARAM = "&time=";
    private static final String SCORE_PARAM = "&score=";
    private static final String SEED_PARAM = "&seed=";
    private static final String CHALLENGED_SCORE_ID_PARAM = "&challenged_score_id=";
    private static final String ALLOWS_CHALLENGE_PARAM = "&allows_challenge=";
    private static final String WON_CHALLENGE_PARAM = "&won_challenge=";

    /**
     * Online score result callback.
     */
    public interface Result {

        /**
         * Callback for online score results.
         * @param succeeded True if the submit worked, false if it failed.
         */
        void onOnlineScoreSubmitResult(boolean succeeded);
    }

    private Result mListener;
    private String mGame;
    private String mLevel;

    /**
     * Create a score submitter for the given game and level.
     */
    public SendOnlineScore(Result listener, String game, String level) {
        mListener = listener;
        mGame = game;
        mLevel = level;
    }

    /**
     * The boolean is autoboxed into the Message's obj and unboxed again in handleMessage.
     */
    private void notifyListenerOnMainThread(boolean result) {
        final Message message = mHandler.obtainMessage(0, result);
        mHandler.sendMessage(message);
    }

    private void notifyListener(boolean result) {
        if (mListener != null) {
            mListener.onOnlineScoreSubmitResult(result);
        }
    }

    /**
     * Bound to the Looper of the constructing thread, which must have one.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            notifyListener(((Boolean) msg.obj));
        };
    };

    /**
     * The server receives flags as digits: true is "1" and false is "0".
     */
    private static final String encodeBoolean(boolean value) {
        return value ? "1" : "0";
    }

    /**
     * Post high score to online store.
     */
    public void postHighScore(final Activity activity, final HighScore score) {
        // The offline case is reported synchronously on the caller's thread, before any thread is
        // started.
        if (!ConnectionUtil.isOnline(activity)) {
            notifyListener(false);
            return;
        }

        // Built before the thread starts, so it uses the score's values at call time. getTime()
        // must return non-null, or this throws on the caller's thread. If getChallengedScoreId or
        // getSeed returns null, the text "null" is sent as its value.
        final String finalData = GAME_PARAM + HttpUtil.encode(mGame) + LEVEL_PARAM
                + HttpUtil.encode(mLevel) + PLAYER_PARAM + HttpUtil.encode(score.getPlayer())
                + EMAIL_PARAM + HttpUtil.encode(score.getEmail()) + VERSION_PARAM
                + HttpUtil.encode(score.getVersion()) + TIME_PARAM + score.getTime().getTime()
                + SCORE_PARAM + score.getScore() + CHALLENGED_SCORE_ID_PARAM
                + score.getChallengedScoreId() + SEED_PARAM + score.getSeed()
                + ALLOWS_CHALLENGE_PARAM + encodeBoolean(score.isAllowsChallenge())
                + WON_CHALLENGE_PARAM + encodeBoolean(score.isWonChallenge());

        final Thread thread = new Thread(new Runnable() {
            public void run() {
                try {
                    final URL onlineUpdate = new URL(SERVER_URL);
                    final HttpURLConnection onlineConnection = (HttpURLConnection) onlineUpdate
                            .openConnection();
                    // Lets the connection carry a request body, which makes the HttpURLConnection
                    // request a POST once the output stream is opened.
                    onlineConnection.setDoOutput(true);
                    onlineConnection.connect();

                    try {
                        final OutputStreamWriter wr = new OutputStreamWriter(onlineConnection
                                .getOutputStream());
                        try {
                            wr.write(finalData);
                        } finally {
                            // Closing the writer flushes the whole body before the response code
                            // is read.
                            wr.close();
                        }

                        // Any status other than 200 counts as failure, including other 2xx codes.
                        if (onlineConnection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                            notifyListenerOnMainThread(false);
                            return;
                        }
                    } finally {
                        // Runs whether the write succeeded, threw or returned early on a bad
                        // status.
                        onlineConnection.disconnect();
                    }
                } catch (UnsupportedEncodingException e) {
                    Log.e("AndUtil",
                            "SendOnlineScore#postHighScore: error updating online scores.", e);
                    notifyListenerOnMainThread(false);
                    return;
                } catch (MalformedURLException e) {
                    Log.e("AndUtil",
                            "SendOnlineScore#postHighScore: error updating online scores.", e);
                    notifyListenerOnMainThread(false);
                    return;
                } catch (IOException e) {
                    Log.e("AndUtil",
                            "SendOnlineScore#postHighScore: error updating online scores.", e);
                    notifyListenerOnMainThread(false);
                    return;
                }
                // Reached only after a 200 response.
                notifyListenerOnMainThread(true);
            }
        });
        thread.start();
    }

}
