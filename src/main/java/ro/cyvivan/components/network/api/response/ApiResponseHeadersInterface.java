/*
 * Read access to response headers and cookies by name.
 */
package ro.cyvivan.components.network.api.response;

public interface ApiResponseHeadersInterface {
    String get(String name);

    String getCookie(String name);
}
