/*
 * Parses raw address lookup bytes in an AsyncTask background step into a GoogleAddressApiResponse,
 * then reports the result on the main thread. Unlike CyviVanApiResponseHandlerV1, it calls neither
 * onFinish nor the OnResponseListener. The order is onResponse, then either the OnSuccessListener
 * and onSuccess or onFailure(response). A null body or a parse error gives a null result that
 * reaches only onResponse.
 */
package ro.cyvivan.app.components.network.api.response.google;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import cz.msebera.android.httpclient.Header;

import java.io.IOException;

import ro.cyvivan.app.components.network.api.response.ApiResponseHandler;

public class GoogleAddressApiResponseHandler<T> extends ApiResponseHandler<T> {
    public GoogleAddressApiResponseHandler(Context context, Class<?>... dataClasses) {
        super(context, dataClasses);
    }
    @Override
    protected void parseResponse(final int statusCode, Header[] headers, byte[] response) {
        new AsyncTask<byte[], Void, GoogleAddressApiResponse<T>>() {
            @Override
            protected GoogleAddressApiResponse<T> doInBackground(byte[]... params) {
                GoogleAddressApiResponse<T> apiResponse = null;
                if (params[0] != null) {
                    try {
                        Log.d(TAG, "<" + statusCode + "> : " + new String(params[0]));

                        // With dataClasses {Address.class}, Jackson builds
                        // GoogleAddressApiResponse<Address>.
                        apiResponse = getObjectMapper().readValue(params[0], getObjectMapper().getTypeFactory().constructParametrizedType(GoogleAddressApiResponse.class, GoogleAddressApiResponse.class, getDataClasses()));
                        // Must follow readValue, because deserialization creates the object;
                        // isSuccess later checks this value against 200.
                        apiResponse.setStatusCode(statusCode);
                    } catch (IOException e) {
                        // A parse error is only logged, so apiResponse stays null.
                        e.printStackTrace();
                    }
                }

                return apiResponse;
            }

            @Override
            protected void onPostExecute(GoogleAddressApiResponse<T> apiResponse) {
                // onResponse always fires, even with a null result.
                onResponse(apiResponse);

                if (apiResponse != null) {
                    if (apiResponse.isSuccess()) {
                        if(getOnSuccessListener() != null) {
                            getOnSuccessListener().onSuccess(apiResponse);
                        }
                        onSuccess(apiResponse);
                    } else {
                        // Any status other than 200, such as 404, lands here.
                        onFailure(apiResponse);
                    }
                }
            }
        }.execute(response);
    }
}
