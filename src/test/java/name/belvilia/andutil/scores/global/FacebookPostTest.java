/*
 * Drives the FacebookPost activity through its WebView client. Starting it loads the feed prompt
 * with the intent's message. URLs the client intercepts are loaded in the same view until the
 * close URL finishes the activity. A load error shows the facebook_error toast and also finishes
 * the activity.
 */
package name.belvilia.andutil.scores.global;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import name.belvilia.andutil.R;
import name.belvilia.andutil.facebook.FacebookUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FacebookPostTest {
    @Test
    public void postOpensTheFeedPromptAndClosesOnTheCloseUrl() {
        FacebookPost post = start("I scored 9000");
        WebView web = webViewOf(post);

        String url = shadowOf(web).getLastLoadedUrl();
        // The message is form-encoded into the query, so its spaces become "+".
        assertTrue(url, url.startsWith("http://www.facebook.com/connect/prompt_feed.php?message=I+scored+9000&"));
        // Any URL other than the close page is loaded by the view itself and leaves the activity
        // running.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://www.facebook.com/x");
        assertFalse(post.isFinishing());
        assertEquals("http://www.facebook.com/x", shadowOf(web).getLastLoadedUrl());

        // Only the close.php page finishes the activity.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://scores.example/andutil_score_server/close.php");
        assertTrue(post.isFinishing());
    }

    @Test
    public void loadErrorShowsTheErrorAndCloses() {
        FacebookPost post = start("hi");
        WebView web = webViewOf(post);

        // The -2 code and its description are only passed through; any load error takes this path.
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "no network", "http://www.facebook.com/");

        String error = RuntimeEnvironment.getApplication().getString(R.string.facebook_error);
        assertEquals(error, ShadowToast.getTextOfLatestToast());
        assertTrue(post.isFinishing());
        // After clearing the recorded toasts, the helper alone produces the same text, so the
        // activity's error toast comes from it.
        ShadowToast.reset();
        FacebookUtil.showFacebookErrorToast(post);
        assertEquals(error, ShadowToast.getTextOfLatestToast());
    }

    private static FacebookPost start(String aMessage) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FacebookPost.class)
                .putExtra(FacebookPost.MESSAGE_EXTRA, aMessage);
        // setup runs the activity through create, start and resume, so its view is built before
        // the test looks at it.
        return Robolectric.buildActivity(FacebookPost.class, intent).setup().get();
    }

    private static WebView webViewOf(FacebookPost aPost) {
        // The WebView is the only child of the content frame, which means the activity passed it
        // straight to setContentView.
        return (WebView) ((ViewGroup) aPost.findViewById(android.R.id.content)).getChildAt(0);
    }
}
