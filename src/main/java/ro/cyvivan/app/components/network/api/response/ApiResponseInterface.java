/*
 * The shared read view of a parsed reply, for both object and list forms.
 */
package ro.cyvivan.app.components.network.api.response;

public interface ApiResponseInterface<T> {
    boolean isSuccess();
    int getTotal();
    int getStatusCode();
    String getMessage();
    T getData();
}
