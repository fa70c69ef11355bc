package ro.cyvivan.app.components.network.api.response;

/**
 * Wraps already available data in an ApiResponse.
 */
public class ApiResponseCompat<T> extends ApiResponse<T> {


    /**
     * The status code stays 0 here, so isSuccess() is false unless it is set later.
     */
    public ApiResponseCompat(T data) {
        setData(data);
    }
}
