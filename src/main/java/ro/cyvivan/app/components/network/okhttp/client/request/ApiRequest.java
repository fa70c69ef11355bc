package ro.cyvivan.app.components.network.okhttp.client.request;

import java.util.HashMap;

import ro.cyvivan.components.network.api.request.ApiRequestInterface;
import ro.cyvivan.components.network.api.request.ApiRequestParamsInterface;

/**
 * A request of the v2 (OkHttp) client: a full URL, a method, headers, and either form parameters
 * or a raw JSON body. GET and DELETE carry the parameters in the URL's query.
 */
public class ApiRequest implements ApiRequestInterface {
    private String url;
    private String method = GET;
    private HashMap<String, String> headers = new HashMap<>();
    private ApiRequestParamsInterface requestParams = new RequestParams();
    private String requestBody;

    public ApiRequest(String url) {
        this.url = url;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public HashMap<String, String> getHeaders() {
        return headers;
    }

    @Override
    public void setHeaders(HashMap<String, String> headers) {
        this.headers = headers;
    }

    @Override
    public void addHeader(String key, String value) {
        headers.put(key, value);
    }

    @Override
    public ApiRequestParamsInterface getRequestParams() {
        return requestParams;
    }

    @Override
    public void setRequestParams(ApiRequestParamsInterface requestParams) {
        this.requestParams = requestParams;
    }

    @Override
    public String getRequestBody() {
        return requestBody;
    }

    @Override
    public void setRequestBody(String requestBody) {
        this.requestBody = requestBody;
    }

    @Override
    public String getMethod() {
        return method;
    }

    @Override
    public void setMethod(String method) {
        this.method = method == null ? GET : method.toUpperCase();
    }

    /** The URL, with the parameters appended as its query for a GET or DELETE. */
    @Override
    public String buildUrl() {
        if (!GET.equals(method) && !DELETE.equals(method)) {
            return url;
        }
        String query = requestParams.serialize();
        if (query.isEmpty()) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + query;
    }
}
