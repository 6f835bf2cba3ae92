/*
 * Tests sending and fetching online scores against real HTTP servers on port 80 of this machine.
 * SendOnlineScore and GetOnlineScores do their network work off the main thread and then report to
 * a listener on the main looper. Each listener appends to mResults, so results are read by their
 * position: a Boolean for each send, and a list or null for each fetch. Each server is stopped in
 * a finally block so the next test can bind the port again, and noServerGivesFalseAndNull relies
 * on nothing listening there.
 */
package name.belvilia.andutil.scores.global;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.zip.GZIPOutputStream;

import name.belvilia.andutil.scores.db.HighScore;
import name.belvilia.andutil.util.HttpUtil;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import scoreserver.ScoreServer;

@RunWith(RobolectricTestRunner.class)
public class OnlineScoresTest {
    /**
     * The activity serves as the context for connectivity checks and for posting results back to
     * the main thread.
     */
    private final Activity mActivity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Results are kept in arrival order, which the tests index into.
     */
    private final List<Object> mResults = new ArrayList<Object>();

    @Test
    public void postedScoreIsReadBack() throws Exception {
        // ScoreServer listens on port 80, and the score URLs the senders use are expected to reach
        // it.
        ScoreServer server = new ScoreServer(80);
        try {
            // The last four arguments are the ones read back below as seed 7, challenged score 3,
            // allows challenge and not won.
            HighScore posted = new HighScore(null, "game", "dark side", "ann", "a@b.c", new Date(1234567L),
                    4200, "1.0", false, 7L, 3L, true, false);
            post(posted);
            // true means the server accepted the score.
            assertEquals(true, mResults.get(0));
            // bob's score is on a different level, so the level filter on the fetch leaves only
            // ann's.
            post(new HighScore(null, "game", "level2", "bob", null, new Date(), 9000, "1.0", false));

            new GetOnlineScores(mResults::add, "game", "dark side").startCheck(mActivity);
            // Three results: two sends, then the fetch.
            awaitResults(3);

            @SuppressWarnings("unchecked")
            List<HighScore> scores = (List<HighScore>) mResults.get(2);
            assertEquals(1, scores.size());
            HighScore read = scores.get(0);
            assertEquals("ann", read.getPlayer());
            assertEquals(4200, read.getScore());
            // The exact milliseconds survive the trip: 1234567.
            assertEquals(1234567L, read.getTime().getTime());
            assertEquals("1.0", read.getVersion());
            assertEquals(Long.valueOf(7), read.getSeed());
            assertEquals(Long.valueOf(3), read.getChallengedScoreId());
            assertTrue(read.isAllowsChallenge());
            assertFalse(read.isWonChallenge());
        } finally {
            server.stop();
        }
    }

    @Test
    public void refusedScoreGivesFalse() throws Exception {
        // Answers every request with status 500 and no body (length -1), so the sender must report
        // false.
        HttpServer refusing = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        refusing.createContext("/", exchange -> {
            // The request body is read in full before the reply is sent.
            exchange.getRequestBody().readAllBytes();
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        refusing.start();
        try {
            post(score());
            assertEquals(false, mResults.get(0));
        } finally {
            refusing.stop(0);
        }
    }

    @Test
    public void stringResultPostsAFormAndGivesNullForACutAnswer() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        server.createContext("/form", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), "UTF-8");
            // The body is echoed only when it arrived form-encoded, so the assertion below also
            // checks the Content-Type.
            boolean form = exchange.getRequestHeaders().getFirst("Content-Type")
                    .startsWith("application/x-www-form-urlencoded");
            answer(exchange, (form ? body : "not a form").getBytes("UTF-8"));
        });
        server.createContext("/cut", exchange -> {
            ByteArrayOutputStream zipped = new ByteArrayOutputStream();
            try (GZIPOutputStream gzip = new GZIPOutputStream(zipped)) {
                gzip.write("[1, 2, 3]".getBytes("UTF-8"));
            }
            exchange.getResponseHeaders().add("Content-Encoding", "gzip");
            // Dropping the last 8 bytes removes the gzip trailer (CRC-32 and length), so
            // decompression fails partway.
            answer(exchange, Arrays.copyOf(zipped.toByteArray(), zipped.size() - 8));
        });
        server.start();
        try {
            List<NameValuePair> form = Arrays.<NameValuePair>asList(new BasicNameValuePair("player", "ann b"));
            // The encoded form "player=ann+b" comes back with a newline the server never sent,
            // which getStringResult appends after the line it read.
            assertEquals("player=ann+b\n", HttpUtil.getStringResult("http://scores.example/form", form));
            // A body that cannot be fully decompressed gives null rather than partial text.
            assertNull(HttpUtil.getStringResult("http://scores.example/cut", null));
        } finally {
            server.stop(0);
        }
    }

    private static void answer(HttpExchange aExchange, byte[] aBody) throws IOException {
        // The announced length equals the body length, so the client reads exactly these bytes.
        aExchange.sendResponseHeaders(200, aBody.length);
        aExchange.getResponseBody().write(aBody);
        aExchange.close();
    }

    @Test
    public void offlineAnswersAtOnce() {
        ConnectivityManager connectivity = (ConnectivityManager) mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, both calls answer at once on this thread: false for the send and
        // null for the fetch, so no waiting is needed.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        new SendOnlineScore(mResults::add, "game", "level").postHighScore(mActivity, score());
        new GetOnlineScores(mResults::add, "game", "level").startCheck(mActivity);

        assertEquals(false, mResults.get(0));
        assertNull(mResults.get(1));
    }

    @Test
    public void noServerGivesFalseAndNull() throws Exception {
        // Nothing listens on port 80 in this test, so the send gives false and the fetch null.
        post(score());
        new GetOnlineScores(mResults::add, "game", "level").startCheck(mActivity);
        awaitResults(2);

        assertEquals(false, mResults.get(0));
        assertNull(mResults.get(1));
    }

    private void post(HighScore aScore) throws InterruptedException {
        int before = mResults.size();
        // Waits for exactly one more result than there was before the send.
        new SendOnlineScore(mResults::add, aScore.getGame(), aScore.getLevel()).postHighScore(mActivity, aScore);
        awaitResults(before + 1);
    }

    /** The listeners are told on the main thread, once the worker thread is done. */
    private void awaitResults(int aCount) throws InterruptedException {
        // Polls for up to 500 × 10 ms, about 5 seconds, idling the main looper each time so
        // callbacks the workers posted get to run.
        for (int tries = 0; mResults.size() < aCount && tries < 500; tries++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checks the exact count, so an extra result also fails the test.
        assertEquals(aCount, mResults.size());
    }

    private static HighScore score() {
        return new HighScore(null, "game", "level", "ann", null, new Date(), 10, "1.0", false);
    }
}
