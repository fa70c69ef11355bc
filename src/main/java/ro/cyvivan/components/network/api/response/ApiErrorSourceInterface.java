/*
 * Where an API error came from: a field path and its message.
 */
package ro.cyvivan.components.network.api.response;

public interface ApiErrorSourceInterface {
    String getPath();

    String getMessage();

}
