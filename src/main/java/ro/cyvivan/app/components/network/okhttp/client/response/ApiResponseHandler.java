/*
 * Receives the OkHttp result of a call started by ApiClient.execute and turns it into a parsed API
 * response. On a network failure it notifies observers with the Integer 3 and then an "ERROR"
 * ObservableData holding itself, before calling onFail and onNetworkError. On a response it calls
 * onFinish, stores the status code, wrapped headers and full body bytes, and publishes the headers
 * as "HEADERS". It then hands over to the inherited parseResponse, which uses ApiResponse, a Void
 * meta class and the constructor's data classes. An optional error handler is reset in onStart and
 * given the response errors in onFail.
 */
package ro.cyvivan.app.components.network.okhttp.client.response;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import ro.cyvivan.app.components.network.okhttp.Meta;
import ro.cyvivan.app.components.network.okhttp.json.JsonResponseHandler;
import ro.cyvivan.components.network.api.request.ApiRequestInterface;
import ro.cyvivan.components.network.api.response.ApiErrorHandlerInterface;
import ro.cyvivan.components.network.api.response.ApiResponseHandlerInterface;
import ro.cyvivan.components.network.api.response.ApiResponseInterface;
import ro.cyvivan.components.observable.ObservableData;

public abstract class ApiResponseHandler<T> extends JsonResponseHandler<T, Meta> implements ApiResponseHandlerInterface<T>, Callback {
    private ApiErrorHandlerInterface errorHandler;
    private ApiRequestInterface request;

    /**
     * Passed unchanged to the parser through getDataClasses; the array is empty when the
     * constructor gets no arguments.
     */
    private Class[] dataClasses;

    public ApiResponseHandler(Class... dataClasses) {
        this.dataClasses = dataClasses;
    }

    public boolean allowsDefaultObservers() {
        return true;
    }

    /**
     * Resets the error handler when the request starts
     */
    @Override
    public void onStart() {
        super.onStart();

        if(getErrorHandler() != null) {
            getErrorHandler().reset();
        }
    }

    /**
     * @param call Call
     * @param e IOException
     */
    @Override
    public final void onFailure(Call call, IOException e) {
        setChanged();
        notifyObservers(Integer.valueOf(3));
        clearChanged();

        setChanged();
        notifyObservers(new ObservableData("ERROR", this));
        clearChanged();

        onFail();
        onNetworkError(e);
    }

    /**
     * @param call Call
     * @param response Response
     * @throws IOException
     */
    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        // bytes() reads the whole body into memory and closes it, so the status and body are
        // stored before observers and parseResponse read them.
        onFinish();

        setStatusCode(response.code())
                .setHeaders(new OkHttpApiResponseHeaders(response.headers()))
                .setRawBody(response.body().bytes());

        setChanged();
        notifyObservers(new ObservableData("HEADERS", getHeaders()));
        clearChanged();

        parseResponse();
    }

    /**
     * Errors from the parsed response go to the error handler after the inherited handling, so
     * views such as form fields can show them.
     */
    @Override
    public void onFail(ApiResponseInterface<T> response) {
        super.onFail(response);

        if(getErrorHandler() != null) {
            getErrorHandler().handleErrors(response.getErrors());
        }
    }

    /**
     * @return Class
     */
    @Override
    protected Class getResponseClass() {
        return ApiResponse.class;
    }

    @Override
    protected Class getMetaClass() {
        return Void.class;
    }

    @Override
    protected Class[] getDataClasses() {
        return dataClasses;
    }

    /**
     * @param errorHandler ApiErrorHandlerInterface
     */
    @Override
    public void setErrorHandler(ApiErrorHandlerInterface errorHandler) {
        this.errorHandler = errorHandler;
    }

    @Override
    public ApiErrorHandlerInterface getErrorHandler() {
        return errorHandler;
    }

    /**
     * @return ApiRequestInterface
     */
    public ApiRequestInterface getRequest() {
        return request;
    }

    /**
     * @param request ApiRequestInterface
     */
    public void setRequest(ApiRequestInterface request) {
        this.request = request;
    }
}
