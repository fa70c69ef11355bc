/*
 * Parses a top-level JSON array into ArrayApiResponse and dispatches it to list-typed hooks. The
 * inherited interface-typed hooks are final no-ops here. The calls in parseResponse resolve to the
 * more specific ArrayApiResponse overloads at the end of the class, so subclasses must override
 * those. Unlike the base handler, this one neither calls the response listener nor copies headers,
 * so the token listener never fires.
 */
package ro.cyvivan.app.components.network.api.response;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.fasterxml.jackson.databind.JavaType;

import cz.msebera.android.httpclient.Header;

import java.io.IOException;

public class ArrayApiResponseHandler <T> extends ApiResponseHandler<T> {

    public ArrayApiResponseHandler(Context context, Class<?>... dataClasses) {
        super(context, dataClasses);
    }

    @Override
    public final void onResponse(ApiResponseInterface<T> apiResponse) {}

    @Override
    public final void onSuccess(ApiResponseInterface<T> apiResponse) {}

    @Override
    public final void onFailure(ApiResponseInterface<T> apiResponse) {}

    @Override
    @SuppressWarnings("unchecked")
    protected void parseResponse (final int statusCode, final Header[] headers, final byte[] responseBody)  {
        new AsyncTask<byte[], Void, ArrayApiResponse<T>> () {
            // Tells a body that could not be parsed apart from a body that was absent. Only the
            // first leads to a failure callback.
            private boolean parseFailed;

            @Override
            protected ArrayApiResponse<T> doInBackground(byte[]... params) {
                ArrayApiResponse<T> apiResponse = null;

                if (params[0] != null) {

                    try {
                        Log.d(TAG, String.format("<"+statusCode+"> : %s", new String(params[0])));
                        JavaType type = getObjectMapper().getTypeFactory().constructParametrizedType(ArrayApiResponse.class, ArrayApiResponse.class, getDataClasses());
                        apiResponse = (ArrayApiResponse<T>) getObjectMapper().readValue(params[0], type);
                        apiResponse.setStatusCode(statusCode);
                    } catch (IOException e) {
                        e.printStackTrace();
                        parseFailed = true;
                    }
                }

                return apiResponse;
            }

            @Override
            protected void onPostExecute(ArrayApiResponse<T> apiResponse) {
                onResponse(apiResponse);
                if (apiResponse != null) {
                    if (apiResponse.isSuccess()) {
                        if (getOnSuccessListener() != null) {
                            getOnSuccessListener().onSuccess(apiResponse);
                        }

                        onSuccess(apiResponse);
                    } else {
                        onFailure(apiResponse);
                    }
                } else if (parseFailed) {
                    onFailure(apiResponse);
                }
            }
        }.execute(responseBody);
    }

    /**
     * These overloads are the hooks to override. parseResponse calls them and never the final
     * interface-typed ones.
     */
    public void onSuccess(ArrayApiResponse<T> apiResponse) {}
    public void onFailure(ArrayApiResponse<T> apiResponse) {}
    public void onResponse(ArrayApiResponse<T> apiResponse) {}
}
