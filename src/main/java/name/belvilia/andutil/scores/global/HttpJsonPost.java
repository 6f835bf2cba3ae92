/*
 * Fetches a url through HttpUtil, optionally with form fields, and parses the reply text as a JSON
 * array. A reply that isn't a JSON array makes the JSONArray constructor throw JSONException to
 * the caller.
 */
package name.belvilia.andutil.scores.global;

import java.util.List;

import name.belvilia.andutil.util.HttpUtil;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;

public class HttpJsonPost {
    /**
     * GETs the url when postData is null, else POSTs it.
     * 
     * @return the server's answer as a JSONArray, or null when no answer came.
     */
    public static JSONArray SendHttpPost(String url, List<NameValuePair> postData) throws JSONException {
        String result = HttpUtil.getStringResult(url, postData);
        return result == null ? null : new JSONArray(result);
    }
}
