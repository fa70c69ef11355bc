/*
 * Adapts a call made with the legacy ApiClient types onto the CyviVanApiClientV2 singleton: the
 * request and the response handler are converted by the sibling proxies, then executed there.
 */
package ro.cyvivan.app.components.network.okhttp.proxy;

import ro.cyvivan.app.components.network.api.client.ApiClient;
import ro.cyvivan.app.components.network.api.request.ApiRequest;
import ro.cyvivan.app.components.network.api.response.ApiResponseHandler;
import ro.cyvivan.app.components.network.okhttp.CyviVanApiClientV2;
import ro.cyvivan.app.modules.CyviVanApp;

/**
 * Bridges calls made through the older ApiClient API onto the CyviVanApiClientV2 client.
 */
public class ApiClientProxy
{
    public static void forward(ApiClient client, ApiRequest request, ApiResponseHandler responseHandler, CyviVanApp app)
    {
        if( responseHandler != null )
        {
            // The legacy handler is given its client and request before execution so that its
            // callbacks can read them.
            responseHandler.setApiClient(client);
            responseHandler.setApiRequest(request);
        }
        CyviVanApiClientV2.getInstance().execute(ApiRequestProxy.convert(request), ApiResponseHandlerProxy.convert(responseHandler, app));
    }


}
