/*
 * Sends API requests through one AsyncHttpClient, prefixing each path with a base URL and letting
 * a subclass add headers first. execute binds the response handler to this client and request,
 * passes the request through setUpHeaders, then dispatches on the method string to get, post or
 * put. GET requests flagged for caching are looked up in a static map keyed by an MD5 of method,
 * base URL, path, params, headers and body, and a hit is delivered to the handler synchronously
 * instead of going to the network. POST and PUT hand the token listener to the handler and send
 * either a JSON body or the request params.
 */
package ro.cyvivan.app.components.network.api.client;

import android.support.annotation.Nullable;
import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.HttpEntity;
import cz.msebera.android.httpclient.entity.ContentType;
import cz.msebera.android.httpclient.entity.StringEntity;

import java.io.IOException;
import java.util.Arrays;
import java.util.WeakHashMap;

import ro.cyvivan.app.components.network.api.request.ApiRequest;
import ro.cyvivan.app.components.network.api.request.body.ApiRequestBody;
import ro.cyvivan.app.components.network.api.response.ApiResponseHandler;
import ro.cyvivan.app.components.network.api.response.ApiResponseInterface;
import ro.cyvivan.app.components.network.api.response.listener.OnSuccessListener;
import ro.cyvivan.app.components.network.api.response.listener.OnTokenReceivedListener;
import ro.cyvivan.app.components.util.string.StringUtil;

public abstract class ApiClient
{

    private static final String TAG = "API_CLIENT";
    /**
     * Shared by every instance and subclass. A WeakHashMap drops an entry once its key string is
     * no longer strongly reachable, and the keys here are freshly built hashes, so entries can
     * vanish at any garbage collection before their lifetime ends.
     */
    protected static WeakHashMap<String, ApiResponseCache> responseCache = new WeakHashMap<>();
    /**
     * The listener and the token, language, version and registration fields below are only stored
     * and returned by this class; the listener is handed to each POST and PUT handler.
     */
    private OnTokenReceivedListener onTokenReceivedListener;
    private String token;
    private String baseUrl;
    private String acceptLanguage;
    private int osVersion;
    private String version = "1.0.0";
    private String appVersion = "1.0.0";
    private String regId = "";
    public static final String HEADER_TOKEN = "X-Token";
    public static final String HEADER_REG_ID = "X-Reg-ID";

    private AsyncHttpClient asyncHttpClient = new AsyncHttpClient();

    protected ApiClient(String baseUrl)
    {
        // No automatic retries and a 60 000 ms timeout, so a failed request is reported once
        // rather than resent.
        asyncHttpClient.setMaxRetriesAndTimeout(0, 60 * 1000);
        asyncHttpClient.setLoggingEnabled(false);

        setBaseUrl(baseUrl);
    }

    @Nullable
    public RequestHandle execute(ApiRequest request)
    {
        return execute(request, null);
    }

    @Nullable
    public RequestHandle execute(ApiRequest request, @Nullable ApiResponseHandler responseHandler)
    {
        // A caller's handler is bound to this client and request so it can reach them while
        // parsing; the no-op fallback handler below is not bound.
        if (responseHandler != null)
        {
            responseHandler.setApiClient(this);
            responseHandler.setApiRequest(request);
        }
        else
        {
            responseHandler = new ApiResponseHandler()
            {
                @Override
                protected void parseResponse(int statusCode, Header[] headers, byte[] responseBody) {}
            };
        }

        RequestHandle requestHandle = null;

        // The request returned by setUpHeaders is the one sent, logged and used for the cache key,
        // so headers it adds become part of that key.
        request = setUpHeaders(request);

        // Matching is exact and case-sensitive against the constants; ApiRequest.GET is "get", so
        // a request whose method is "GET" matches none of them. Any method other than these three
        // sends nothing and returns null.
        if (ApiRequest.GET.equals(request.getMethod()))
        {
            requestHandle = get(request, responseHandler);
        }
        else
        {
            if (ApiRequest.POST.equals(request.getMethod()))
            {
                requestHandle = post(request, responseHandler);
            }
            else
            {
                if (ApiRequest.PUT.equals(request.getMethod()))
                {
                    requestHandle = put(request, responseHandler);
                }
            }
        }


        // Logged after dispatch, whether a request was sent, a cached response was used, or
        // nothing matched.
        Log.d(TAG, getBaseUrl() + "#" + request.toString());

        return requestHandle;
    }

    /**
     * Treats the request path as a complete URL: no base URL, no setUpHeaders, no cache and no
     * token listener. Only GET is sent; any other method returns null.
     */
    @Nullable
    public RequestHandle executeExternal(ApiRequest request, ApiResponseHandler responseHandler)
    {
        if (responseHandler != null)
        {
            responseHandler.setApiClient(this);
            responseHandler.setApiRequest(request);
        }

        RequestHandle requestHandle = null;
        if (ApiRequest.GET.equals(request.getMethod()))
        {
            requestHandle = asyncHttpClient.get(null, request.getPath(), request.getHeadersArray(), request.getParams(), responseHandler);
        }
        Log.d(TAG, "external#" + request.toString());

        return requestHandle;
    }

    protected abstract ApiRequest setUpHeaders(ApiRequest request);

    public abstract String getUserAgent();

    /**
     * Returns null when the response came from the cache, in which case the handler has already
     * been called on the calling thread.
     */
    protected RequestHandle get(final ApiRequest request, ApiResponseHandler responseHandler)
    {
        RequestHandle requestHandle = null;

        if (request.isUseCache())
        {
            // The key must be built from the same arguments as in the listener below ("GET", path,
            // headers, params, no body), or stored responses are never found again.
            boolean fromCache = loadFromCache("GET", request.getPath(), request.getHeadersArray(), request.getParams(), null, responseHandler);

            if (fromCache)
            {
                return requestHandle;
            }

            // The key is rebuilt when the response arrives, from the same request, so it uses the
            // base URL current at that moment.
            responseHandler.setOnSuccessListener(new OnSuccessListener() {
                @Override
                public void onSuccess(ApiResponseInterface<?> apiResponse) {
                    responseCache.put(getCacheKey("GET", request.getPath(), request.getHeadersArray(), request.getParams(), null), new ApiResponseCache(apiResponse));
                }
            });
        }

        requestHandle = asyncHttpClient.get(null, getBaseUrl() + request.getPath(), request.getHeadersArray(), request.getParams(), responseHandler);

        return requestHandle;
    }

    /**
     * Without a body the params go out with the request's content type; with a body, its toString
     * output is sent as a UTF-8 JSON entity and the params are not sent.
     */
    protected RequestHandle post(ApiRequest request, ApiResponseHandler responseHandler)
    {
        RequestHandle requestHandle;

        responseHandler.setOnTokenReceivedListener(getOnTokenReceivedListener());
        if (request.getRequestBody() == null)
        {
            requestHandle = asyncHttpClient.post(null, getBaseUrl() + request.getPath(), request.getHeadersArray(), request.getParams(), request.getContentType(), responseHandler);
        }
        else
        {
            HttpEntity entity = new StringEntity(request.getRequestBody().toString(), ContentType.create(RequestParams.APPLICATION_JSON, "utf-8"));
            requestHandle = asyncHttpClient.post(null, getBaseUrl() + request.getPath(), request.getHeadersArray(), entity, RequestParams.APPLICATION_JSON, responseHandler);
        }

        return requestHandle;
    }

    protected RequestHandle put(ApiRequest request, ApiResponseHandler responseHandler)
    {
        RequestHandle requestHandle;

        responseHandler.setOnTokenReceivedListener(getOnTokenReceivedListener());
        // As for POST: without a body the request params go out as the entity.
        if (request.getRequestBody() == null)
        {
            HttpEntity entity = null;
            try
            {
                // put takes an entity, so the params are converted here; null params give no
                // entity.
                entity = request.getParams() == null ? null : request.getParams().getEntity(responseHandler);
            }
            catch (IOException e)
            {
                // On an IOException the handler gets a failure with status 0, and the request
                // below is still sent with a null entity.
                responseHandler.sendFailureMessage(0, null, null, e);
            }
            requestHandle = asyncHttpClient.put(null, getBaseUrl() + request.getPath(), request.getHeadersArray(), entity, request.getContentType(), responseHandler);
        }
        else
        {
            HttpEntity entity = new StringEntity(request.getRequestBody().toString(), ContentType.create(RequestParams.APPLICATION_JSON, "utf-8"));
            requestHandle = asyncHttpClient.put(null, getBaseUrl() + request.getPath(), request.getHeadersArray(), entity, RequestParams.APPLICATION_JSON, responseHandler);
        }

        return requestHandle;
    }

    /**
     * On a hit, calls onResponse and then onSuccess or onFailure according to the stored
     * response's isSuccess, so stored failures are replayed too, and returns true; false means no
     * handler method was called.
     */
    protected boolean loadFromCache(String method, String path, @Nullable Header[] headers, @Nullable RequestParams params, @Nullable ApiRequestBody requestBody, ApiResponseHandler responseHandler)
    {
        ApiResponseInterface apiResponse = loadFromCache(method, path, headers, params, requestBody);

        if (apiResponse != null)
        {
            responseHandler.onResponse(apiResponse);
            if (apiResponse.isSuccess())
            {
                Log.d("CACHED", "SUCCESS");
                responseHandler.onSuccess(apiResponse);
            }
            else
            {
                Log.d("CACHED", "FAILURE");
                responseHandler.onFailure(apiResponse);
            }
        }
        else
        {
            return false;
        }

        return true;
    }

    /**
     * Expired entries are removed only when looked up here; both a miss and an expiry return null.
     */
    protected ApiResponseInterface loadFromCache(String method, String path, @Nullable Header[] headers, @Nullable RequestParams params, @Nullable ApiRequestBody requestBody)
    {
        String cacheKey = getCacheKey(method, path, headers, params, requestBody);

        ApiResponseCache apiResponseCache = responseCache.get(cacheKey);

        if (apiResponseCache != null && apiResponseCache.isExpired())
        {
            responseCache.remove(cacheKey);
            apiResponseCache = null;
        }

        return apiResponseCache == null ? null : apiResponseCache.getResponse();
    }


    /**
     * Example: method GET, base URL B, path /items, params id=1 and no body give "GET:
     * B/items?id=1" followed by the header list's string form, which is then hashed. The base URL
     * is read at call time, so changing it makes earlier entries unreachable.
     */
    protected String getCacheKey(String method, String path, @Nullable Header[] headers, @Nullable RequestParams params, @Nullable ApiRequestBody requestBody)
    {
        String plainCacheKey = method + ": " + getBaseUrl() + path + "?"
                + (params == null ? "" : params.toString())
                + (headers == null ? "" : Arrays.asList(headers).toString())
                + (requestBody == null ? "" : requestBody.toString());

        return StringUtil.MD5(plainCacheKey);
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getToken()
    {
        return token;
    }

    public void setToken(String token)
    {
        this.token = token;
    }

    public String getAcceptLanguage() {
        return acceptLanguage;
    }

    public void setAcceptLanguage(String acceptLanguage) {
        this.acceptLanguage = acceptLanguage;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getVersion() {
        return version;
    }

    public int getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(int osVersion) {
        this.osVersion = osVersion;
    }

    public void setOnTokenReceivedListener(OnTokenReceivedListener onTokenReceivedListener)
    {
        this.onTokenReceivedListener = onTokenReceivedListener;
    }

    public OnTokenReceivedListener getOnTokenReceivedListener()
    {
        return onTokenReceivedListener;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setRegId(String regId) {
        this.regId = regId;
    }

    public String getRegId() {
        return regId;
    }

    /**
     * Creation time comes from System.nanoTime, a monotonic clock, so wall-clock changes do not
     * affect expiry.
     */
    private static class ApiResponseCache
    {
        // seconds
        static final int MAX_CACHE_TTL = 10 * 60;

        long time = System.nanoTime();
        ApiResponseInterface response;

        public ApiResponseCache(ApiResponseInterface response)
        {
            this.response = response;
        }

        public boolean isExpired()
        {
            // Elapsed nanoseconds are truncated to whole seconds before comparing: at 600.9 s, 600
            // > 600 is false and the entry is still valid; it expires from 601 s.
            return (System.nanoTime() - getTime()) / 1000000000 > MAX_CACHE_TTL;
        }

        public long getTime()
        {
            return time;
        }

        public ApiResponseInterface getResponse()
        {
            return response;
        }
    }


}
