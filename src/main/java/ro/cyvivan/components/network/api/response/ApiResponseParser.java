/*
 * Parses raw response text or bytes into an API response, delivered through a callback rather than
 * returned.
 */
package ro.cyvivan.components.network.api.response;

public interface ApiResponseParser<T> {

    interface OnResponseParsedListener<T> {
        void onResponseParsed(final ApiResponseInterface<T> response);
    }

    void parse(String data, OnResponseParsedListener<T> parsedListener);

    void parse(byte[] data, OnResponseParsedListener<T> parsedListener);
}
