/*
 * Turns a raw V1 response body into a CyviVanApiResponseV1 and hands it to the wrapped handler.
 * Parsing runs in an AsyncTask background step, and callbacks then fire on the main thread in a
 * fixed order: onFinish, the OnResponseListener, onResponse, and then either the OnSuccessListener
 * and onSuccess or onFailure(response). Every callback override is final and only forwards to the
 * wrapped handler, so behaviour is changed there. A null body or a parse error reaches only
 * onFinish and onResponse, with null.
 */
package ro.cyvivan.app.components.network.api.response.compat.v1;

import android.os.AsyncTask;

import cz.msebera.android.httpclient.Header;

import java.io.IOException;

import ro.cyvivan.app.components.network.api.response.ApiResponseHandler;
import ro.cyvivan.app.components.network.api.response.ApiResponseInterface;
import ro.cyvivan.app.components.network.api.response.CyviVanApiResponseHandler;
import ro.cyvivan.app.modules.common.util.zLog;

/**
 * Adapts a CyviVanApiResponseHandler to the V1 response format. Bodies are parsed as
 * CyviVanApiResponseV1, and every callback is forwarded to the wrapped handler.
 */
public class CyviVanApiResponseHandlerV1<T> extends ApiResponseHandler<T> {
    private CyviVanApiResponseHandler<T> responseHandler;

    public CyviVanApiResponseHandlerV1(CyviVanApiResponseHandler<T> responseHandler) {
        // Takes the context and data classes from the wrapped handler, so the parsed type is the
        // one that handler expects.
        super(responseHandler.getContext(), responseHandler.getDataClasses());
        this.responseHandler = responseHandler;
    }

    @Override
    public final void onStart() {
        this.responseHandler.onStart();
    }

    @Override
    public final void onFinish() {
        this.responseHandler.onFinish();
    }

    @Override
    public final void onResponse(ApiResponseInterface<T> response) {
        this.responseHandler.onResponse(response);
    }

    @Override
    public final void onFailure() {
        this.responseHandler.onFailure();
    }

    @Override
    public final void onFailure(ApiResponseInterface<T> response) {
        this.responseHandler.onFailure(response);
    }

    @Override
    public final void onSuccess(ApiResponseInterface<T> response) {
        this.responseHandler.onSuccess(response);
    }

    @Override
    protected void parseResponse(final int statusCode, Header[] headers, byte[] response) {
        // doInBackground runs off the main thread; onPostExecute runs back on the main thread,
        // where the callbacks fire.
        new AsyncTask<byte[], Void, CyviVanApiResponseV1<T>>() {
            @Override
            protected CyviVanApiResponseV1<T> doInBackground(byte[]... params) {
                CyviVanApiResponseV1<T> apiResponse = null;
                // An empty-bodied response arrives as null here and is passed on as a null result
                // without parsing.
                if (params[0] != null) {
                    try {
                        zLog.d(ApiResponseHandler.TAG, "<" + statusCode + "> : " + new String(params[0]));
                        // The data classes become the type parameters, so with {Job.class} Jackson
                        // builds CyviVanApiResponseV1<Job>.
                        apiResponse = getObjectMapper().readValue(params[0], getObjectMapper().getTypeFactory().constructParametrizedType(CyviVanApiResponseV1.class, CyviVanApiResponseV1.class, getDataClasses()));
                    } catch (IOException e) {
                        // A malformed body is only logged, and apiResponse stays null.
                        e.printStackTrace();
                    }
                }
                return apiResponse;
            }

            @Override
            protected void onPostExecute(CyviVanApiResponseV1<T> apiResponse) {
                // onFinish comes before any result callback, so it runs even when parsing failed.
                onFinish();
                if(getOnResponseListener() != null) {
                    getOnResponseListener().onResponse(apiResponse);
                }
                onResponse(apiResponse);

                // A null result stops here, and neither onSuccess nor onFailure is called.
                if (apiResponse != null) {
                    if (apiResponse.isSuccess()) {
                        if(getOnSuccessListener() != null) {
                            getOnSuccessListener().onSuccess(apiResponse);
                        }
                        onSuccess(apiResponse);
                    } else {
                        // No listener is called on this branch; only the handler's onFailure sees
                        // the response.
                        onFailure(apiResponse);
                    }
                }
            }
        }.execute(response);
    }
}
