/*
 * Contract for sending API requests by HTTP verb, with results passed to a response handler of the
 * chosen type.
 */
package ro.cyvivan.components.network.api;

import ro.cyvivan.components.network.api.request.ApiRequestInterface;
import ro.cyvivan.components.network.api.response.ApiResponseHandlerInterface;

public interface ApiClientInterface<T extends  ApiResponseHandlerInterface> {

    void get (ApiRequestInterface request, T handler);

    void post (ApiRequestInterface request, T handler);

    void put (ApiRequestInterface request, T handler);

    void delete (ApiRequestInterface request, T handler);

    /**
     * Takes the verb from the request itself rather than from the method name.
     */
    void execute (ApiRequestInterface request, T handler);

}
