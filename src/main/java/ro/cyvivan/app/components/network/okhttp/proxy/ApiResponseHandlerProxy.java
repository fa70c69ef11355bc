/*
 * Wraps a legacy response handler in a V2 ApiResponseHandler and turns V2 responses back into
 * legacy CyviVanApiResponseV1 objects. Each callback runs the base behaviour first and then calls
 * the legacy handler, and an observer pushes account info from responses into the app.
 */
package ro.cyvivan.app.components.network.okhttp.proxy;

import android.app.Activity;

import java.util.Observable;
import java.util.Observer;

import ro.cyvivan.app.components.network.api.response.ApiResponseInterface;
import ro.cyvivan.app.components.network.api.response.compat.v1.CyviVanApiResponseV1;
import ro.cyvivan.app.components.network.okhttp.client.response.ApiResponseHandler;
import ro.cyvivan.app.modules.CyviVanApp;

class ApiResponseHandlerProxy
{
    static <T> ApiResponseHandler convert(final ro.cyvivan.app.components.network.api.response.ApiResponseHandler<T> originalResponseHandler, CyviVanApp app)
    {
        // The legacy handler's data classes go to the base handler; init is called on the new
        // instance before it is returned, filling the fields below.
        return new ApiResponseHandler(originalResponseHandler.getDataClasses())
        {
            // Filled by init and shadowing the method parameters, so the callbacks read these
            // fields.
            CyviVanApp app;
            ro.cyvivan.app.components.network.api.response.ApiResponseHandler originalResponseHandler;
            // Legacy form of the last response, set in onResponse.
            private ApiResponseInterface reverseProxyResponse;


            {
                // keep the app account info in sync with the received response
                addObserver(new Observer()
                {
                    @Override
                    public void update(Observable observable, Object data)
                    {
                        // Runs when the base handler notifies observers, which happens after init
                        // has set app; only an ApiResponseProxy with non-null account info updates
                        // the app.
                        if( data instanceof ApiResponseProxy && ((ApiResponseProxy)data).getAccountInfo() != null )
                        {
                            app.setAccountInfo(((ApiResponseProxy)data).getAccountInfo());
                            app.setMustHave(((ApiResponseProxy)data).getMustHave());
                        }
                    }
                });
            }

            @Override
            protected Class getResponseClass()
            {
                // Using ApiResponseProxy as the response class is what gives the observer and
                // reverseProxy their account info and must-have data.
                return ApiResponseProxy.class;
            }


            @Override
            public void onStart()
            {
                super.onStart();
                originalResponseHandler.onStart();
            }

            @Override
            public void onFail(ro.cyvivan.components.network.api.response.ApiResponseInterface response)
            {
                super.onFail(response);
                // Uses the stored legacy response, so it needs onResponse to have run first for
                // this request; otherwise the legacy handler gets null.
                originalResponseHandler.onFailure(reverseProxyResponse);
            }

            @Override
            public void onFinish()
            {
                super.onFinish();
                // The legacy onFinish is posted to the UI thread and only runs when the legacy
                // context is an Activity.
                if( originalResponseHandler.getContext() instanceof Activity )
                {
                    ((Activity)originalResponseHandler.getContext()).runOnUiThread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            originalResponseHandler.onFinish();
                        }
                    });
                }
            }

            @Override
            public void onResponse(ro.cyvivan.components.network.api.response.ApiResponseInterface response)
            {
                super.onResponse(response);
                reverseProxyResponse = reverseProxy(response);
                originalResponseHandler.onResponse(reverseProxyResponse);
            }

            @Override
            public void onFail()
            {
                super.onFail();
                originalResponseHandler.onFailure();
            }

            @Override
            public void onNetworkError(Throwable error)
            {
                // The legacy status argument is always 0, and the base onNetworkError is not
                // called.
                originalResponseHandler.onNetworkError(0, error);
            }

            @Override
            public void onSuccess(ro.cyvivan.components.network.api.response.ApiResponseInterface response)
            {
                super.onSuccess(response);
                originalResponseHandler.onSuccess(reverseProxyResponse);
            }


            ApiResponseHandler init(ro.cyvivan.app.components.network.api.response.ApiResponseHandler originalResponseHandler, CyviVanApp app)
            {
                this.originalResponseHandler = originalResponseHandler;
                this.app = app;
                return this;
            }
        }.init(originalResponseHandler, app);
    }


    /**
     * Account info and must-have data are copied only from an ApiResponseProxy; the int status
     * becomes a string, so 404 becomes "404".
     */
    static <T> ApiResponseInterface<T> reverseProxy(ro.cyvivan.components.network.api.response.ApiResponseInterface<T> response)
    {
        CyviVanApiResponseV1<T> apiResponse = new CyviVanApiResponseV1<>();
        if( response instanceof ApiResponseProxy )
        {
            apiResponse.setAccountInfo(((ApiResponseProxy)response).getAccountInfo());
            apiResponse.setMustHave(((ApiResponseProxy)response).getMustHave());
        }
        apiResponse.setResponseData(response.getData());
        apiResponse.setResponseCode(String.valueOf(response.getStatusCode()));
        apiResponse.setResponseMessage(response.getErrorMessage());
        return apiResponse;
    }


}
