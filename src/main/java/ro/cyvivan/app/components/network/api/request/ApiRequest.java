/*
 * Holds a mutable description of one HTTP call, its method, path, headers, optional body, form
 * params, cache flag and content type, which ApiClient reads to choose and build the actual
 * request. Setters for params, headers and the account flag return the request so calls can be
 * chained. The nested Params class exposes the name/value list and file map that RequestParams
 * otherwise keeps internal.
 */
package ro.cyvivan.app.components.network.api.request;

import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.message.BasicNameValuePair;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import ro.cyvivan.app.components.network.api.request.body.ApiRequestBody;
import ro.cyvivan.app.components.network.api.request.header.ApiHeader;

public class ApiRequest
{

    /**
     * ApiClient matches these with equals, so the exact strings matter: GET is lowercase and is
     * the default method, and ApiClient.execute sends only GET, POST and PUT.
     */
    public static final String GET = "get";
    public static final String POST = "POST";
    public static final String PUT = "PUT";
    public static final String DELETE = "DELETE";
    private String method = GET;
    private String path;
    private ArrayList<Header> headers = new ArrayList<>();
    private ApiRequestBody requestBody;
    /**
     * Starts as an empty Params; setParam and appendParams write into whatever object is held
     * here, so they need it non-null after setParams.
     */
    private RequestParams params = new Params();
    private boolean useCache = false;
    /**
     * Used by ApiClient only when there is no request body; a body is always sent as JSON.
     */
    private String contentType = "application/x-www-form-urlencoded";
    private boolean ignoreAccountInfo = false;

    public ApiRequest()
    {
    }

    public ApiRequest(String path)
    {
        this.path = path;
    }

    public ApiRequest(String method, String path)
    {
        this(path);
        this.method = method;
    }

    /**
     * The caller's defaultParams object itself becomes the params, so later setParam calls change
     * it too.
     */
    public ApiRequest(String method, String path, RequestParams defaultParams)
    {
        this(method, path);
        setParams(defaultParams);
    }

    public ApiRequest setParam(String key, Object value)
    {
        params.put(key, value);

        return this;
    }

    public ApiRequest setParam(String key, File file, String contentType) throws FileNotFoundException {
        params.put(key, file, contentType);

        return this;
    }

    /**
     * A null map adds nothing; each entry goes through RequestParams.put(String, Object).
     */
    public ApiRequest appendParams(HashMap<String, ?> params)
    {
        if (params != null)
        {
            for (String key : params.keySet())
            {
                getParams().put(key, params.get(key));
            }
        }

        return this;
    }

    @Override
    public String toString()
    {
        return "ApiRequest{" +
                "method='" + method + '\'' +
                ", contentType='" + contentType + '\'' +
                ", path='" + path + '\'' +
                ", headers=" + headers +
                ", requestBody=" + requestBody +
                ", params=" + params +
                ", useCache=" + useCache +
                '}';
    }

    public ApiRequest addHeader(String name, String value)
    {
        this.headers.add(new ApiHeader(name, value));

        return this;
    }

    /**
     * Builds a new array from the header list on each call, while getHeaders returns the live
     * list.
     */
    public Header[] getHeadersArray()
    {
        return getHeaders().toArray(new Header[getHeaders().size()]);
    }

    public String getMethod()
    {
        return method;
    }

    public void setMethod(String method)
    {
        this.method = method;
    }

    public String getPath()
    {
        return path;
    }

    public void setPath(String path)
    {
        this.path = path;
    }

    public ArrayList<Header> getHeaders()
    {
        return headers;
    }

    public void setHeaders(ArrayList<Header> headers)
    {
        this.headers = headers;
    }

    public boolean isUseCache()
    {
        return useCache;
    }

    public void setUseCache(boolean useCache)
    {
        this.useCache = useCache;
    }

    public RequestParams getParams()
    {
        return params;
    }

    public void setParams(RequestParams params)
    {
        this.params = params;
    }

    public ApiRequestBody getRequestBody()
    {
        return requestBody;
    }

    public void setRequestBody(ApiRequestBody requestBody)
    {
        this.requestBody = requestBody;
    }

    public String getContentType()
    {
        return contentType;
    }

    public void setContentType(String contentType)
    {
        this.contentType = contentType;
    }

    /**
     * Defaults to false; only stored and returned here.
     */
    public boolean ignoreAccountInfo() {
        return ignoreAccountInfo;
    }

    public ApiRequest setIgnoreAccountInfo(boolean ignoreAccountInfo) {
        this.ignoreAccountInfo = ignoreAccountInfo;
        return this;
    }

    public static class Params extends RequestParams
    {
        public Params() {
            super();
        }

        public Params(Map<String, String> source) {
            super(source);
        }

        public Params(String key, String value) {
            super(key, value);
        }

        public Params(Object... keysAndValues) {
            super(keysAndValues);
        }

        /**
         * Wraps the library's getParamsList to expose plain name/value pairs.
         */
        public List<BasicNameValuePair> getParams()
        {
            return super.getParamsList();
        }

        /**
         * Returns the inherited file map itself, not a copy, so changes to it affect the request.
         */
        public ConcurrentHashMap<String, FileWrapper> getFileParams() {
            return fileParams;
        }
    }

}
