/*
 * Callbacks for the life of one API call: start and finish, success or failure, network errors,
 * and a pluggable error handler.
 */
package ro.cyvivan.components.network.api.response;

public interface ApiResponseHandlerInterface<T> {


    void onStart();

    void onFinish();

    void onSuccess(ApiResponseInterface<T> response);

    void onResponse(ApiResponseInterface<T> response);

    void onFail(ApiResponseInterface<T> response);

    void onFail();

    void onNetworkError(Throwable throwable);

    ApiErrorHandlerInterface getErrorHandler();

    void setErrorHandler(ApiErrorHandlerInterface errorHandler);

}
