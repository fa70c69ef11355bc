/*
 * Turns generic ApiRequestInterface requests into OkHttp calls and runs them asynchronously. The
 * verb methods stamp the HTTP method on the request and hand it to execute. execute first lets the
 * response handler reset itself through onStart, then builds the OkHttp Request and enqueues it
 * with the handler as the callback. Building picks a JSON or multipart body, copies the request's
 * headers and then writes the subclass's default headers over them. Subclasses only supply
 * getDefaultHeaders.
 */
package ro.cyvivan.app.components.network.okhttp.client;

import cz.msebera.android.httpclient.message.BasicNameValuePair;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.internal.http.HttpMethod;

import ro.cyvivan.app.components.network.okhttp.client.response.ApiResponseHandler;
import ro.cyvivan.components.network.api.ApiClientInterface;
import ro.cyvivan.components.network.api.request.ApiRequestInterface;
import ro.cyvivan.components.network.api.request.ApiRequestParamsInterface;

/**
 * ApiClient
 */
public abstract class ApiClient implements ApiClientInterface<ApiResponseHandler> {

    /**
     * Built once in the constructor and shared by every call from this instance. Redirects are
     * turned off, so 3xx responses reach the response handler as they are.
     */
    private final OkHttpClient client;

    /**
     * Returns an instance of the ApiClient with predefined OkHttpClient instance
     */
    protected ApiClient() {
        OkHttpClient.Builder okBuilder= new OkHttpClient.Builder();
        okBuilder.followRedirects(false);
        okBuilder.followSslRedirects(false);
        this.client = okBuilder.build();
    }

    /**
     * Performs a GET request
     *
     * @param request RequestInterface
     */
    @Override
    public void get(ApiRequestInterface request, ApiResponseHandler responseHandler) {
        request.setMethod("GET");

        execute(request, responseHandler);
    }

    /**
     * Performs a POST request
     *
     * @param request RequestInterface
     */
    @Override
    public void post(ApiRequestInterface request, ApiResponseHandler responseHandler) {
        request.setMethod("POST");

        execute(request, responseHandler);
    }

    /**
     * Performs a PUT request
     *
     * @param request RequestInterface
     */
    @Override
    public void put(ApiRequestInterface request, ApiResponseHandler responseHandler) {
        request.setMethod("PUT");

        execute(request, responseHandler);
    }

    /**
     * Performs a DELETE request
     *
     * @param request RequestInterface
     */
    @Override
    public void delete(ApiRequestInterface request, ApiResponseHandler responseHandler) {
        request.setMethod("DELETE");

        execute(request, responseHandler);
    }

    /**
     * The method must already be set on the request, as the verb methods do. onStart runs on the
     * caller's thread before the call is queued, while the handler's result callbacks later arrive
     * on an OkHttp worker thread.
     */
    @Override
    public void execute(ApiRequestInterface request, ApiResponseHandler responseHandler) {

        if(responseHandler != null) {
            responseHandler.onStart();
        }

        Request okRequest = buildRequest(request);
        this.client.newCall(okRequest).enqueue(responseHandler);
    }

    /**
     * Converts {@link ApiRequestInterface} to {@link Request}
     * @param request
     * @return prepared request
     */
    private Request buildRequest(ApiRequestInterface request) {

        RequestBody body = null;
        // GET and HEAD never get a body here. A raw request body wins over params and files and is
        // sent as application/json; otherwise params and files go into a multipart form.
        if(HttpMethod.permitsRequestBody(request.getMethod())) {
            if(request.getRequestBody() != null) {
                body = RequestBody.create(MediaType.parse("application/json"), request.getRequestBody());
            } else {
                // The multipart form needs at least one param or file. OkHttp's builder throws
                // when it has no parts, and POST and PUT must have a body. A DELETE without
                // parts is sent with no body.
                MultipartBody.Builder bodyBuilder = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM);
                boolean hasParts = false;

                for (BasicNameValuePair param : request.getRequestParams().getParamList()) {
                    bodyBuilder.addFormDataPart(param.getName(), param.getValue());
                    hasParts = true;
                }

                Set<Map.Entry<String, ApiRequestParamsInterface.FileParam>> fileParams = request.getRequestParams().getFiles().entrySet();
                for(Map.Entry<String, ApiRequestParamsInterface.FileParam> fileParam : fileParams) {
                    // Each file becomes a part named by its map key, carrying the file's own name
                    // and the content type given in its FileParam.
                    bodyBuilder.addFormDataPart(fileParam.getKey(), fileParam.getValue().getFile().getName(), RequestBody.create(MediaType.parse(fileParam.getValue().getContentType()), fileParam.getValue().getFile()));
                    hasParts = true;
                }

                if (hasParts || HttpMethod.requiresRequestBody(request.getMethod())) {
                    body = bodyBuilder.build();
                }
            }
        }

        Request.Builder requestBuilder = new Request.Builder()
                .url(request.buildUrl())
                .method(request.getMethod(), body);

        // Null header values are sent as empty strings, so a header mapped to null still goes out
        // with no value.
        for (Map.Entry<String, String> entry : request.getHeaders().entrySet()) {
            requestBuilder.header(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }

        // header() replaces any earlier value of the same name, so a default header overrides a
        // request header with that name; for example, a request's Accept of text/plain would be
        // replaced by a default Accept. A null map skips the defaults. Values are turned into text
        // with toString, so Integer 3 is sent as "3".
        HashMap<String, Object> defaultHeaders = getDefaultHeaders();
        if(defaultHeaders != null) {
            for (Map.Entry<String, Object> entry : defaultHeaders.entrySet()) {
                requestBuilder.header(entry.getKey(), entry.getValue() == null ? "" : entry.getValue().toString());
            }
        }

        return requestBuilder.build();
    }

    /**
     * Adds default headers
     * @return map with headers
     */
    protected abstract HashMap<String, Object> getDefaultHeaders();
}
