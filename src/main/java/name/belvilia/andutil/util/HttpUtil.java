package name.belvilia.andutil.util;

import android.os.Bundle;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

public class HttpUtil {
  
  private static final String ENCODING = "UTF-8";
  
  private static final String LOG = HttpUtil.class.getSimpleName();
  
  /**
   * A null value encodes to "". Spaces become "+", so "x y" gives "x+y". UTF-8 is always supported
   * by Java, so the catch branch should not be reached.
   */
  public static final String encode(String value) {
    try {
      return null == value ? "" : URLEncoder.encode(value, ENCODING);
    } catch (UnsupportedEncodingException e) {
      ALog.e(e, "Error encoding parameter with value: " + value);
    }
    return "";
  }
  
  /**
   * Creates a POST parameter string from a bundle. No conversion is performed,
   * it is assumed this is done prior to adding to the bundle or the
   * that data in the bundle sensable when calling Object.toString.
   * 
   * @param bundle
   *          data to convert to post data
   * @return the post data to be sent to a server.
   */
  public static String createPostData(final Bundle bundle) {
    StringBuilder data = new StringBuilder();

    boolean followingItem = false;
    for (String key : bundle.keySet()) {
      if (followingItem) {
        data.append('&');
      }
      data.append(key);
      data.append('=');
      Object value = bundle.get(key);
      if (null != value) {
        String stringValue = String.valueOf(value);
        String encodedValue = encode(stringValue);
        data.append(encodedValue);
      }
      followingItem = true;
    }
    return data.toString();
  }

  /**
   * Does not notify anyone of the result. Exceptions are logged.
   */
  public static void httpPost(final String url, final String data) {
    ALog.m(url, data);
    try {
      URL onlineUpdate = new URL(url);
      HttpURLConnection onlineConnection = (HttpURLConnection) onlineUpdate.openConnection();
      onlineConnection.setDoOutput(true);
      onlineConnection.connect();
      try {
        OutputStreamWriter wr =
          new OutputStreamWriter(onlineConnection.getOutputStream());
        try {
          wr.write(data);
        } finally {
          wr.close();
        }
        int response = onlineConnection.getResponseCode();
        ALog.i("Update response code = " + response);
      } finally {
        onlineConnection.disconnect();
      }
    } catch (UnsupportedEncodingException e) {
      ALog.e(e, "Error submitting exception.");
    } catch (MalformedURLException e) {
      ALog.e(e, "Error submitting exception.");
    } catch (IOException e) {
      ALog.e(e, "Error submitting exception.");
    }
  }
  
  /**
   * A null postData sends a GET, otherwise a form-encoded POST in UTF-8. Returns null on any
   * non-200 status, a missing entity or any exception. The caller must handle null.
   */
  public static String getStringResult(final String url, final List<NameValuePair> postData) {
    Log.e(LOG, "Contacting URL: " + url);
    DefaultHttpClient client = new DefaultHttpClient();
    try {

      HttpUriRequest request;
      if (postData == null) {
        request = new HttpGet(url);
      } else {
        HttpPost postRequest = new HttpPost(url);
        UrlEncodedFormEntity se = new UrlEncodedFormEntity(postData, ENCODING);
        postRequest.setEntity(se);
        request = postRequest;
      }
      
      // type of data I will accept back
      request.setHeader("Accept", "application/json");
      // type of data I send with POST
      request.setHeader("Content-type", "application/x-www-form-urlencoded; charset=" + ENCODING);
      // gzip please
      request.setHeader("Accept-Encoding", "gzip");
      
      HttpResponse response = client.execute(request);
      if (HttpStatus.SC_OK == response.getStatusLine().getStatusCode()) {
        HttpEntity entity = response.getEntity();
        if (entity != null) {
          InputStream instream = entity.getContent();
          Header contentEncoding = response.getFirstHeader("Content-Encoding");
          // The body is only unzipped when the server says it used gzip. A plain body still passes
          // through unchanged even though gzip was requested.
          if (contentEncoding != null && 
              contentEncoding.getValue().equalsIgnoreCase("gzip")) {
            instream = new GZIPInputStream(instream);
          }
          String s = convertStreamToString(instream);
          instream.close();
          return s;
        }
      } else {
        Log.e(LOG, "Error getting results: " + 
            response.getStatusLine().toString());  
      }
    } catch (Exception e) {
      Log.e(LOG, "Error getting results.", e);
    } finally {
      // Closes the client's connections, including one whose response was not read.
      client.getConnectionManager().shutdown();
    }
    return null;
  }
  
  /**
   * Always a GET. Returns null when fetching or parsing fails, including when no body came back.
   */
  public static JSONObject getJSONResults(final String url) {
    JSONObject json = null;
    try {
      String resultString = getStringResult(url, null);
      Log.i(LOG, "results = " + resultString);
      json = new JSONObject(resultString);
    } catch (Exception e) {
      Log.e(LOG, "Error getting results.", e);
    }
    return json;
  }

  /**
   * Every line gets a "\n" appended, so original line endings become "\n" and non-empty text ends
   * with one. The stream is closed here. A read error returns null, not the part read so far.
   */
  private static String convertStreamToString(final InputStream is)
  {
      /*
       * To convert the InputStream to String we use the
       * BufferedReader.readLine() method. We iterate until the BufferedReader
       * return null which means there's no more data to read. Each line will
       * appended to a StringBuilder and returned as String.
       */
      BufferedReader reader = new BufferedReader(new InputStreamReader(is));
      StringBuilder sb = new StringBuilder();

      String line = null;
      try {
          while ((line = reader.readLine()) != null) {
              sb.append(line + "\n");
          }
      } catch (IOException e) {
          e.printStackTrace();
          return null;
      } finally {
          try {
              is.close();
          } catch (IOException e) {
              e.printStackTrace();
          }
      }
      return sb.toString();
  }

}
