/*
 * Mutable description of an HTTP request: URL, method, headers, query or form params and raw body,
 * plus building the final URL.
 */
package ro.cyvivan.components.network.api.request;

import java.util.HashMap;

public interface ApiRequestInterface {

    /**
     * Method names to pass to setMethod.
     */
    public static final String GET = "GET";
    public static final String POST = "POST";
    public static final String PUT = "PUT";
    public static final String DELETE = "DELETE";

    String getUrl();

    HashMap<String, String> getHeaders();

    ApiRequestParamsInterface getRequestParams();

    String getRequestBody();

    /**
     * Builds the full request URL, unlike getUrl, which returns the stored URL.
     */
    String buildUrl();

    void addHeader (String key, String value);

    void setHeaders(HashMap<String, String> headers);

    void setRequestParams(ApiRequestParamsInterface requestParams);

    void setRequestBody(String requestBody);

    void setMethod(String method);

    void setUrl(String url);

    String getMethod();

}
