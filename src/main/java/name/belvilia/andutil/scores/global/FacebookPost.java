/*
 * Shows Facebook's feed-post prompt in a full-screen WebView, filled with the message from the
 * MESSAGE_EXTRA extra, and finishes when the page closes its window, a load error occurs, the user
 * cancels the loading dialog or a close URL is reached. onCreate builds the prompt URL with its
 * callback, cancel and next parameters all set to CLOSE_URL, so each way out of the prompt lands
 * on a URL that closeIfCloseRequest recognises. The WebViewClient callbacks track loading:
 * onPageStarted sets mLoadingPage and onPageFinished clears it. onResume and onPause keep
 * mResumed, so the progress dialog is shown only while the activity is in the foreground.
 */
package name.belvilia.andutil.scores.global;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.facebook.android.support.NoNPEWebView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import name.belvilia.andutil.R;
import name.belvilia.andutil.util.DialogUtil;

/**
 * Activity to allow user to post to facebook. The only extra expected is the
 * key MESSAGE_EXTRA with a string value specifying the body of the message.
 */
public class FacebookPost extends Activity {
    /** Bundle extra key for specifying what message to post to Facebook. */
    public static final String MESSAGE_EXTRA = FacebookPost.class.getName() + ".message";

    /**
     * Dialog id passed to DialogUtil; onCreateDialog builds the same progress dialog whatever id
     * it receives.
     */
    private static final int LOADING_DIALOG = 0;

    /**
     * Used as the prompt's callback, cancel and next target; a navigated, loaded or finished URL
     * that equals it exactly ends the activity.
     */
    private static final String CLOSE_URL = "http://scores.example/andutil_score_server/close.php";

    // Resources starting with this prefix also close the activity.
    private static final String FACEBOOK_DONE_RESOURCE_PREFIX = "http://www.facebook.com/ajax/ct.php";

    /**
     * Null until onCreate creates it, which is why finish checks it before stopping the load.
     */
    private WebView mWebView;

    /**
     * True between onResume and onPause; the loading dialog is shown only while this is true.
     */
    private boolean mResumed;
    /**
     * True from onPageStarted until onPageFinished, so onResume can show the dialog again if a
     * load is still running when the activity returns to the foreground.
     */
    private boolean mLoadingPage;

    @Override
    public void finish() {
        // Halts any page load still in progress before the activity ends.
        if (mWebView != null) {
            mWebView.stopLoading();
        }
        super.finish();
    }

    private void showErrorMessageAndFinish() {
        final String error = getString(R.string.facebook_error);
        final Toast toast = Toast.makeText(this, error, Toast.LENGTH_LONG);
        // Keeps the toast's default offsets but moves it to the top of the screen.
        toast.setGravity(Gravity.TOP, toast.getXOffset(), toast.getYOffset());
        toast.show();
        finish();
    }

    /**
     * True for an exact CLOSE_URL match or for any URL that begins with the Facebook done prefix;
     * a null URL is never a close request.
     */
    private static boolean isCloseRequest(String url) {
        return (url != null)
                && (CLOSE_URL.equals(url)
                || (url.startsWith(FACEBOOK_DONE_RESOURCE_PREFIX)));
    }

    private boolean closeIfCloseRequest(String url) {
        final boolean isCloseRequest = isCloseRequest(url);
        if (isCloseRequest) {
            finish();
        }
        return isCloseRequest;
    }

    /**
     * Both values are UTF-8 form-encoded, so a space in the message becomes '+' and the ':' and
     * '/' of the close URL become percent escapes. The message parameter must come first because
     * it carries the '?', while each callback parameter starts with '&'.
     */
    private static String getFacebookURL(String message) throws UnsupportedEncodingException {
        final String closeParamValue = URLEncoder.encode(CLOSE_URL, "UTF-8");

        final String callbackParam = "&callback=" + closeParamValue + "&cancel=" + closeParamValue
                + "&next=" + closeParamValue;

        final String messageParamValue = URLEncoder.encode(message, "UTF-8");
        final String messageParam = "?message=" + messageParamValue;

        final String urlString = "http://www.facebook.com/connect/prompt_feed.php"
                + messageParam + callbackParam;

        final Uri uri = Uri.parse(urlString);
        final String url = uri.toString();

        return url;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Intent intent = getIntent();
        final Bundle extras = intent.getExtras();
        // Fallback body with the uptime appended, used when the intent has no extras or no
        // MESSAGE_EXTRA string.
        String message = "test message " + SystemClock.uptimeMillis();
        if (extras != null) {
            final String m = extras.getString(MESSAGE_EXTRA);
            if (m != null) {
                message = m;
            }
        }

        mWebView = new NoNPEWebView(this);
        final ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        this.setContentView(mWebView, layoutParams);

        // The prompt page relies on scripts; a script that closes its window reaches onCloseWindow
        // below, which finishes the activity.
        mWebView.getSettings().setJavaScriptEnabled(true);

        final WebChromeClient chromeClient = new WebChromeClient() {
            @Override
            public void onCloseWindow(WebView window) {
                finish();
            }
        };

        mWebView.setWebChromeClient(chromeClient);

        final WebViewClient client = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // A close URL ends the activity; any other link is loaded into this same WebView
                // instead of being passed to another app.
                if (!closeIfCloseRequest(url)) {
                    view.loadUrl(url);
                }

                // abort however they hook up back button, cancel or close
                // concept
                return true;
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                // Checks every sub-resource as well, so a request that starts with the Facebook
                // done prefix closes the activity even when it is not a page navigation.
                closeIfCloseRequest(url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description,
                    String failingUrl) {
                // Any load error, including one on a page loaded after the prompt, shows the error
                // toast and ends the activity.
                showErrorMessageAndFinish();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // currently using onLoadResource to close so too late here
                onLoadingPage();
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The dialog is dismissed before the close check, so it is not left on screen when
                // finish runs.
                onLoadingPageComplete();
                closeIfCloseRequest(url);
            }
        };
        mWebView.setWebViewClient(client);

        // getFacebookURL throws only if UTF-8 is unsupported; in that case nothing is loaded, and
        // the error toast is shown before the activity finishes.
        try {
            final String facebookURL = getFacebookURL(message);
            mWebView.loadUrl(facebookURL);
        } catch (UnsupportedEncodingException e) {
            Log.e("AndUtil", "FacebookPost#onCreate, error creating URL", e);
            showErrorMessageAndFinish();
        }
    }

    private void dismissLoadingDialog() {
        DialogUtil.safeDismiss(this, LOADING_DIALOG);
    }

    @Override
    protected void onPause() {
        mResumed = false;
        // Dismissed while paused; onResume shows it again if a page is still loading.
        dismissLoadingDialog();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mResumed = true;
        if (mLoadingPage) {
            DialogUtil.safeShow(this, LOADING_DIALOG);
        }
    }

    private void onLoadingPage() {
        mLoadingPage = true;
        if (mResumed) {
            DialogUtil.safeShow(this, LOADING_DIALOG);
        }
    }

    private void onLoadingPageComplete() {
        mLoadingPage = false;
        dismissLoadingDialog();

    }

    /**
     * This class only ever requests LOADING_DIALOG, so the id is not inspected.
     */
    @Override
    protected Dialog onCreateDialog(final int id) {
        final ProgressDialog dialog;
        dialog = new ProgressDialog(this);
        final String message = getString(R.string.facebook_loading);
        dialog.setMessage(message);

        // Cancelling the loading dialog closes this activity
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
                finish();
            }
        });

        return dialog;
    }

}
