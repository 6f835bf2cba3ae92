/*
 * Fetches the high scores for one game and level from the score server on a background thread and
 * returns them to a Result listener on the thread that created the object. startCheck first asks
 * ConnectionUtil whether the device is online and, if it is not, calls the listener directly with
 * null. Otherwise a worker thread builds a query URL from the game, the level and any optional
 * filters the constructor set, posts it through HttpJsonPost and turns each returned JSON object
 * into a HighScore. Results and failures both go through mHandler, so the listener runs on the
 * Handler's thread and not on the worker. Null signals failure and an empty list signals that
 * nothing matched.
 */
package name.belvilia.andutil.scores.global;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import name.belvilia.andutil.scores.db.HighScore;
import name.belvilia.andutil.util.ALog;
import name.belvilia.andutil.util.ConnectionUtil;
import name.belvilia.andutil.util.HttpUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Get online scores. Allows listener registration and then starting the
 * retrieval asynchronously (in a new thread).
 */
public class GetOnlineScores {

    private static final String SERVER_URL = "http://scores.example/andutil_score_server_dev/scores.php";
    /**
     * GAME_PARAM carries the '?' that starts the query string, so it must be appended first; every
     * other parameter begins with '&'.
     */
    private static final String GAME_PARAM = "?game=";
    private static final String LEVEL_PARAM = "&level=";
    private static final String EARLIEST_TIME_MS_PARAM = "&earliestTimeMS=";
    private static final String VERSION_LIKE_PARAM = "&versionLike=";
    private static final String CHALLENGED_SCORE_ID_PARAM = "&challenged_score_id=";

    private String mGame;
    private String mLevel;
    /**
     * -1 means no earliest-time filter; passing -1 to the five-argument constructor also leaves
     * the parameter out.
     */
    private long mEarliestTimeMS = -1;
    /**
     * Null leaves the versionLike filter out of the query.
     */
    private String mVersionLike;
    /**
     * Boxed so that null can mean no challenge filter; no constructor sets both this and
     * mVersionLike.
     */
    private Long mChallengedScoreId;

    /**
     * Get online score result callback.
     */
    public interface Result {

        /**
         * Callback for get online scores results.
         * @param scores The high scores retrieved, if successful. Null if unsuccessful.
         */
        void onOnlineScoresResult(List<HighScore> scores);
    }

    private Result mListener;

    /**
     * Create get online scores query.
     * 
     * @param gameName
     *            Name of game to retrieve high scores for.
     * @param levelName
     *            Name of level to retrieve high scores for.
     */
    public GetOnlineScores(Result listener, String gameName, String levelName) {
        mListener = listener;
        mGame = gameName;
        mLevel = levelName;
    }

    /**
     * Create get online scores query.
     * 
     * @param gameName
     *            Name of game to retrieve high scores for.
     * @param levelName
     *            Name of level to retrieve high scores for.
     * @param earliestTimeMS
     *            the earliest time to include.
     * @param versionLike
     *            Version like pattern to filter results by.
     */
    public GetOnlineScores(Result listener, String gameName, String levelName, long earliestTimeMS,
            String versionLike) {
        this(listener, gameName, levelName);
        mEarliestTimeMS = earliestTimeMS;
        mVersionLike = versionLike;
    }

    /**
     * Create get online scores query.
     * 
     * @param gameName
     *            Name of game to retrieve high scores for.
     * @param levelName
     *            Name of level to retrieve high scores for.
     * @param challengedScoreId
     *            The score ID others are trying to challenge.
     */
    public GetOnlineScores(Result listener, String gameName, String levelName,
            Long challengedScoreId) {
        this(listener, gameName, levelName);
        mChallengedScoreId = challengedScoreId;
    }

    /**
     * Called from the worker thread; the list travels as the Message's obj and reaches the
     * listener through mHandler.handleMessage.
     */
    private void notifyListenerOnMainThread(List<HighScore> results) {
        final Message message = mHandler.obtainMessage(0, results);
        mHandler.sendMessage(message);
    }

    /**
     * Runs on whichever thread calls it: the caller's thread in the offline case, and the
     * Handler's thread otherwise. When no listener is set, the result is dropped.
     */
    private void notifyListener(List<HighScore> results) {
        if (mListener != null) {
            mListener.onOnlineScoresResult(results);
        }
    }

    /**
     * The no-argument Handler constructor binds this to the Looper of the thread that constructs
     * the object, so that thread must have a Looper. The what value 0 is never checked.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(final Message msg) {
            notifyListener((List<HighScore>) msg.obj);
        };
    };

    /**
     * Start retrieving online scores that match provided parameters.
     * <p>
     * The Activity is used to check whether the device is online.
     */
    public void startCheck(final Activity activity) {
        // The offline case is reported synchronously, before startCheck returns and without
        // starting a thread.
        if (!ConnectionUtil.isOnline(activity)) {
            notifyListener(null);
            return;
        }

        final Thread thread = new Thread(new Runnable() {
            public void run() {
                final List<HighScore> results = new ArrayList<HighScore>();

                try {
                    String urlString = SERVER_URL + GAME_PARAM + HttpUtil.encode(mGame) + LEVEL_PARAM
                            + HttpUtil.encode(mLevel);
                    // For example, earliest time 1000 with no version filter gives the server URL,
                    // then ?game=, the encoded game, &level=, the encoded level and then
                    // &earliestTimeMS=1000.
                    if (-1 != mEarliestTimeMS) {
                        urlString += EARLIEST_TIME_MS_PARAM + mEarliestTimeMS;
                    }
                    if (mVersionLike != null) {
                        urlString += VERSION_LIKE_PARAM + HttpUtil.encode(mVersionLike);
                    }
                    if (mChallengedScoreId != null) {
                        urlString += CHALLENGED_SCORE_ID_PARAM + mChallengedScoreId;
                    }
                    // Building the URL only checks the string's form; HttpJsonPost receives it
                    // back as a string.
                    final URL url = new URL(urlString);
                    ALog.i("Retrieving scores with URL: " + url);
                    final JSONArray scoreJsonArray = HttpJsonPost.SendHttpPost(url.toString(), null);
                    // A null array from HttpJsonPost is reported as failure, not as an empty list.
                    if (null == scoreJsonArray) {
                        notifyListenerOnMainThread(null);
                        return;
                    }

                    // A missing or mistyped required field throws JSONException and discards the
                    // whole batch, so the listener gets null instead of the entries parsed so far.
                    for (int i = 0; i < scoreJsonArray.length(); ++i) {
                        final JSONObject scoreJSONObject = scoreJsonArray.getJSONObject(i);
                        final long id = scoreJSONObject.getLong("id");
                        final String player = scoreJSONObject.getString("player");

                        // Time is left null if it can't be read as a long
                        Date date = null;
                        // getLong also converts numeric strings, so date stays null only when time
                        // is missing or cannot be read as a number.
                        try {
                            final long time = scoreJSONObject.getLong("time");
                            date = new Date(time);
                        } catch (JSONException e) {
                            // Ignore as not stored as a long
                        }

                        final long score = scoreJSONObject.getLong("score");
                        final String version = scoreJSONObject.getString("version");
                        final Long seed = getLongOrNull(scoreJSONObject, "seed");
                        final Long challengedScoreId = getLongOrNull(scoreJSONObject,
                                "challenged_score_id");
                        // Flags arrive as integers: exactly 1 is true and any other number is
                        // false.
                        final boolean allowsChallenge = scoreJSONObject.getInt("allows_challenge") == 1;
                        final boolean wonChallenge = scoreJSONObject.getInt("won_challenge") == 1;

                        // Game and level are taken from this query, not from the server response.
                        HighScore hs = new HighScore(id, mGame, mLevel, player, null, date, score,
                                version, false, seed, challengedScoreId, allowsChallenge,
                                wonChallenge);
                        results.add(hs);
                    }
                } catch (MalformedURLException e) {
                    Log.e("AndUtil",
                            "GetOnlineScores#startCheck: error retreiving global scores.", e);
                    notifyListenerOnMainThread(null);
                    return;
                } catch (JSONException e) {
                    Log.e("AndUtil",
                            "GetOnlineScores#startCheck: error retreiving global scores.", e);
                    notifyListenerOnMainThread(null);
                    return;
                }

                // Reached only when every entry parsed; an empty array delivers an empty list, not
                // null.
                notifyListenerOnMainThread(results);
            }
        });
        thread.start();
    }

    /**
     * Returns null when the key is missing, holds JSON null or cannot be read as a long; only the
     * last case is logged, and none of them fails the entry.
     */
    private static Long getLongOrNull(JSONObject jsonObject, String key) {
        Long longValue = null;
        if (jsonObject.has(key) && (!jsonObject.isNull(key))) {
            try {
                longValue = jsonObject.getLong(key);
            } catch (JSONException e) {
                Log.w("AndUtil", "Error getting Long " + key + ".", e);
            }
        }
        return longValue;
    }
}
