/*
 * Sends HTTP requests through HttpURLConnection, collecting query, form and cookie parameters plus
 * one-shot headers before each call, and also downloads bitmaps by URL. A request goes from doGet,
 * doPost or doDelete to doRequest. doRequest calls init to open the connection, apply headers,
 * timeouts and cookies and write any POST body. It then reads the status and body, stores both on
 * the instance and throws IOException for anything but 200. Parameters persist across requests on
 * the instance while headers are cleared after each one, so the fields hold shared per-request
 * state.
 */
package ro.cyvivan.app.modules.common.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;

import ro.cyvivan.app.components.contract.OnTimeOutListener;
import ro.cyvivan.app.components.util.string.StringUtil;

public class Http {
    public static final String POST = "POST";
    public static final String COOKIE = "COOKIE";
    public static final String GET = "GET";
    public static final String PUT = "PUT";
    public static final String DELETE = "DELETE";
    /**
     * Lists the verbs methodExists accepts; COOKIE names a parameter group, not a verb, and is not
     * in it.
     */
    public static final String[] validMethods = {GET, POST, PUT, DELETE};
    private static final String TAG = "UTILS_HTTP";
    /**
     * Set by init and read by doRequest, so each request replaces the previous connection.
     */
    protected HttpURLConnection connection;
    /**
     * Both timeouts are in milliseconds, 10 seconds by default, and take effect only when init
     * next runs.
     */
    protected int connectionTimeout = 10000;
    protected int readTimeout = 10000;
    /**
     * Overwritten by doRequest for every reply, failures included, so callers can read the code
     * and body after catching its IOException.
     */
    protected int responseCode = 0;
    protected String responseBody = "";
    protected String charset = "UTF-8";
    /**
     * Maps a group (GET, POST or COOKIE) to its key/value pairs; addParam needs the group's map to
     * exist, so PUT and DELETE have no parameter group of their own.
     */
    protected HashMap<String, HashMap<String, String>> params = new HashMap<>();
    protected HashMap<String, String> headers = new HashMap<>();
    private OnTimeOutListener onTimeOut;

    protected Http(OnTimeOutListener onTimeOut) {
        this.onTimeOut = onTimeOut;
        this.params.put(GET, new HashMap<>());
        this.params.put(POST, new HashMap<>());
        this.params.put(COOKIE, new HashMap<>());
    }

    protected Http() {
        this(null);
    }

    /**
     * Removes the group maps themselves, not just their pairs, so setDefaultParams must run before
     * adding params or calling init again.
     */
    public void clearParams() {
        params.clear();
    }

    public void clearHeaders() {
        headers.clear();
    }

    /**
     * Replaces the three group maps with empty ones, discarding any pairs already added.
     */
    public void setDefaultParams() {
        this.params.put(GET, new HashMap<>());
        this.params.put(POST, new HashMap<>());
        this.params.put(COOKIE, new HashMap<>());
    }

    public Http addPostParam(String key, String value) {
        return addParam(POST, key, value);
    }

    public HashMap<String, String> getParams(String method) {
        return params.get(method);
    }

    public Http addGetParam(String key, String value) {
        return addParam(GET, key, value);
    }

    public HashMap<String, String> getGetParams() {
        return params.get(GET);
    }

    public Http addCookieParam(String key, String value) {
        return addParam(COOKIE, key, value);
    }

    /**
     * A repeated key within the same group overwrites the earlier value.
     */
    public Http addParam(String method, String key, String value) {
        this.params.get(method).put(key, value);
        return this;
    }

    public String doGet(String url) throws IOException {
        return doRequest(url, GET);
    }

    public String doPost(String url) throws IOException {
        return doRequest(url, POST);
    }

    public String doDelete(String url) throws IOException {
        return doRequest(url, DELETE);
    }

    public String doRequest(String url) throws IOException {
        return doRequest(url, GET);
    }

    public void init(String url, String method) throws IOException {
        try {
            zLog.i(TAG, "<" + method + "> " + url);
            this.connection = (HttpURLConnection) new URL(url + "?" + buildParams(GET)).openConnection();
            this.connection.setRequestMethod(method);
            this.connection.addRequestProperty("Accept-Charset", charset);
            // Runs before the headers are copied, so an overriding subclass can call addHeader
            // here and have it applied.
            preRequest(method);
            Set<String> headerKeys = headers.keySet();
            for (String key : headerKeys)
                connection.addRequestProperty(key, headers.get(key));
            // Headers last for one request only, while params stay until cleared.
            this.clearHeaders();
            this.connection.setConnectTimeout(connectionTimeout);
            this.connection.setReadTimeout(readTimeout);
            if (!params.get(COOKIE).isEmpty())
                connection.setRequestProperty("Cookie", buildParams(COOKIE));
            // The form body is written here inside init, so it is already sent before doRequest
            // asks for the response code.
            if (method.compareTo(POST) == 0) {
                this.connection.addRequestProperty("Content-type", "application/x-www-form-urlencoded;charset=" + charset);
                this.connection.setDoOutput(true);
                String post = this.buildParams(Http.POST);
                OutputStreamWriter sender = new OutputStreamWriter(connection.getOutputStream());
                sender.write(post);
                sender.flush();
                sender.close();
            }
        } catch (MalformedURLException e) {
            zLog.e(TAG, "Malformed url: " + url);
            throw e;
        } catch (SocketTimeoutException e) {
            zLog.e(TAG, "IOEXCEPT " + e.getMessage());
            if (this.onTimeOut != null) {
                this.onTimeOut.onTimeout();
            } else {
                throw e;
            }
        }
    }

    public void preRequest(String method) {
    }

    public void addHeader(String key, String value) {
        headers.put(key, value);
    }

    public String doRequest(String url, String method) throws IOException {
        String response = "";
        this.init(url, method);
        BufferedReader reader = null;
        try {
            // getResponseCode sends the request if needed and blocks until the status line
            // arrives.
            this.setResponseCode(connection.getResponseCode());
            // An error response has its body on the error stream, not the input stream.
            if (this.getResponseCode() == 200)
                reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            else {
                InputStream error = connection.getErrorStream();
                reader = new BufferedReader(new InputStreamReader(error != null ? error : connection.getInputStream()));
            }
            String line;
            // readLine drops line breaks, so a multi-line body is stored as one joined string.
            while ((line = reader.readLine()) != null)
                response += line;
            zLog.d(TAG, "RESPONSE: " + response);
            this.setResponseBody(response);
            // The body is stored before throwing so it stays readable through getResponseBody
            // afterwards.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                zLog.e(TAG, "RESPONSE CODE: " + Integer.toString(connection.getResponseCode()));
                throw new IOException("Request failed with error code " + connection.getResponseCode());
            }
            return response;
        } finally {
            if (reader != null)
                reader.close();
            // Runs on success and on failure, closing the reader and releasing the connection.
            connection.disconnect();
        }
    }

    /**
     * Encodes each pair as key=value with URLEncoder in charset and joins them with "; " for
     * cookies and "&" otherwise; order follows HashMap iteration, not insertion. For example, {a:
     * 1, b: "x y"} gives a=1&b=x+y. A pair whose key or value is null, or that cannot be encoded,
     * is logged and left out.
     */
    private String buildParams(String method) {
        ArrayList<String> kv_pairs = new ArrayList<String>();
        if (!this.params.get(method).isEmpty()) {
            HashMap<String, String> _params = this.params.get(method);
            Iterator<Map.Entry<String, String>> i = _params.entrySet().iterator();
            while (i.hasNext()) {
                Map.Entry pairs = i.next();
                try {
                    kv_pairs.add(URLEncoder.encode(pairs.getKey().toString(), charset) + "=" + URLEncoder.encode(pairs.getValue().toString(), charset));
                } catch (UnsupportedEncodingException e) {
                    zLog.e(TAG, "Could not build params. Invalid encoding: " + charset);
                } catch (NullPointerException e) {
                    zLog.e(TAG, "NULL POINTER FOUND");
                }
            }
        }
        String ret = StringUtil.join(kv_pairs,
                (method == Http.COOKIE) ? "; " : "&");
        // Cookie and POST values may hold credentials, so only their count is logged
        zLog.i(TAG, method + ": " + (GET.equals(method) ? ret : "<" + kv_pairs.size() + " params>"));
        return ret;
    }

    /**
     * Exact, case-sensitive match, so "get" returns false.
     */
    public static boolean methodExists(String method) {
        return Arrays.asList(validMethods).contains(method);
    }

    /**
     * Blocking download decoded with BitmapFactory; returns null on a malformed URL or an I/O
     * failure, and decodeStream itself yields null for data it cannot decode.
     */
    public static Bitmap getImage(String bitmapUrl) {
        try {
            URL url = new URL(bitmapUrl);

            InputStream in = url.openConnection().getInputStream();
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
            zLog.e(TAG, "MALFORMED URL: " + bitmapUrl);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public int getConnectionTimeout() {
        return connectionTimeout;
    }

    public void setConnectionTimeout(int connectionTimeout) {
        this.connectionTimeout = connectionTimeout;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public void setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public String getResponseBody() {
        return responseBody;
    }

    public void setResponseBody(String responseBody) {
        this.responseBody = responseBody;
    }

    /**
     * Same contract as getImage but through Apache HttpClient, whose BufferedHttpEntity reads the
     * whole body into memory before decoding; a URL that fails URI parsing also yields null.
     */
    public static Bitmap getImageNewMethod(String bitmapUrl) {
        try {
            Bitmap bmp = null;

            try {
                HttpGet httpRequest = null;

                httpRequest = new HttpGet();
                httpRequest.setURI(new URI(bitmapUrl));

                HttpClient httpClient = new DefaultHttpClient();
                try {
                    HttpResponse response = (HttpResponse)
                            httpClient.execute(httpRequest);

                    HttpEntity entity = response.getEntity();
                    BufferedHttpEntity bufHttpEntity = new BufferedHttpEntity(entity);
                    InputStream instream = bufHttpEntity.getContent();
                    bmp = BitmapFactory.decodeStream(instream);
                } finally {
                    // Releases the connection once the bitmap has been decoded or the request failed.
                    httpRequest.abort();
                    // Each call builds its own client, so shutting down its connection manager
                    // frees only this request's resources.
                    httpClient.getConnectionManager().shutdown();
                }

            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
            return bmp;
        } catch (MalformedURLException e) {
            e.printStackTrace();
            zLog.e(TAG, "MALFORMED URL: " + bitmapUrl);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

}
