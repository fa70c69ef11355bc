/*
 * Builds a CyviVanApiClientV2 request from a legacy request by copying its path, method and
 * parameters, so that text pairs and file attachments from the legacy Params type end up in one
 * RequestParams object.
 */
package ro.cyvivan.app.components.network.okhttp.proxy;

import cz.msebera.android.httpclient.message.BasicNameValuePair;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import ro.cyvivan.app.components.network.okhttp.CyviVanApiClientV2;
import ro.cyvivan.app.components.network.okhttp.client.request.ApiRequest;
import ro.cyvivan.app.components.network.okhttp.client.request.RequestParams;

/**
 * Copies an older-style request into a new request created by CyviVanApiClientV2.
 */
class ApiRequestProxy
{
    static ApiRequest convert(ro.cyvivan.app.components.network.api.request.ApiRequest originalRequest)
    {
        ApiRequest request = CyviVanApiClientV2.getInstance().createRequest(originalRequest.getPath());
        request.setMethod(originalRequest.getMethod());
        // Starts empty, so a legacy request whose params are not the legacy Params type is sent
        // with no parameters.
        RequestParams params = new RequestParams();
        if( originalRequest.getParams() instanceof ro.cyvivan.app.components.network.api.request.ApiRequest.Params )
        {
            List<BasicNameValuePair> paramsList = ((ro.cyvivan.app.components.network.api.request.ApiRequest.Params)originalRequest.getParams()).getParams();
            // Name/value pairs are copied in list order.
            for( BasicNameValuePair pair : paramsList )
            {
                params.put(pair.getName(), pair.getValue());
            }
            ConcurrentHashMap<String, com.loopj.android.http.RequestParams.FileWrapper> fileParams = ((ro.cyvivan.app.components.network.api.request.ApiRequest.Params)originalRequest.getParams()).getFileParams();
            // A null or empty file map adds nothing; otherwise each entry keeps its key and passes
            // on the wrapper's file and content type.
            if( fileParams != null && fileParams.size() > 0 )
            {
                Set<Map.Entry<String, com.loopj.android.http.RequestParams.FileWrapper>> fileEntries = fileParams.entrySet();
                for( Map.Entry<String, com.loopj.android.http.RequestParams.FileWrapper> entry : fileEntries )
                {
                    params.put(entry.getKey(), entry.getValue().file, entry.getValue().contentType);
                }
            }
        }
        // The params are attached only after they are filled, so the request carries every copied
        // value.
        request.setRequestParams(params);
        return request;
    }



}
