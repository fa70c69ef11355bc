/*
 * Turns the HTTP library's raw byte callbacks into typed ApiResponse objects and routes them to
 * listeners and overridable hooks. The final onSuccess and onFailure callbacks either show shared
 * maintenance or file-too-big UI for 503 and 413, or hand the body to parseResponse. parseResponse
 * deserializes on a background AsyncTask and then, on the main thread, calls the response
 * listener, onResponse, header parsing and the success or failure hook. The dialogs, snackbar,
 * retry handler and ObjectMapper are static, so every handler instance shares them. Retrying needs
 * setApiClient and setApiRequest to have been called beforehand.
 */
package ro.cyvivan.app.components.network.api.response;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.IOException;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.components.eventmanager.Event;
import ro.cyvivan.app.components.network.api.client.ApiClient;
import ro.cyvivan.app.components.network.api.request.ApiRequest;
import ro.cyvivan.app.components.network.api.response.listener.OnResponseListener;
import ro.cyvivan.app.components.network.api.response.listener.OnSuccessListener;
import ro.cyvivan.app.components.network.api.response.listener.OnTokenReceivedListener;
import ro.cyvivan.app.modules.CyviVanApp;

public abstract class ApiResponseHandler<T> extends AsyncHttpResponseHandler {

    public static final String TAG = ApiResponseHandler.class.getSimpleName();

    /**
     * One dialog is shared by all handlers, so a burst of 503 replies shows it only once.
     */
    private static AlertDialog maintenanceDialog = null;
    private static AlertDialog fileTooBigDialog = null;
    /**
     * The handler that most recently got a 503. The shared dialog's Retry button re-executes this
     * handler's request, not the one that first built the dialog.
     */
    private static ApiResponseHandler<?> maintenanceRetryHandler = null;
    private static ObjectMapper objectMapper = null;

    /**
     * A single shared snackbar. Any later successful reply on any handler dismisses it.
     */
    private static Snackbar snackbar = null;

    private Context context;
    /**
     * The type arguments used to build the ApiResponse type when deserializing. For example,
     * {Foo.class} yields ApiResponse<Foo>.
     */
    private final Class<?>[] dataClasses;

    private ApiRequest apiRequest;
    private ApiClient apiClient;

    private OnResponseListener onResponseListener;
    private OnSuccessListener onSuccessListener;
    private OnTokenReceivedListener onTokenReceivedListener;

    /**
     * Passes a null context and an empty class list. With no Activity context, none of the dialog,
     * snackbar or network-error paths run.
     */
    public ApiResponseHandler () {
        this(null);
    }

    public ApiResponseHandler (Context context, Class<?> ...dataClasses) {
        this.context = context;
        this.dataClasses = dataClasses;

        // A dialog built on another context, such as an earlier Activity, is dismissed and dropped
        // so the next 503 builds one on the current context. Its retry handler belongs to that old
        // context, so it is cleared as well.
        if (maintenanceDialog != null && !maintenanceDialog.getContext().equals(context)) {
            maintenanceDialog.dismiss();
            maintenanceDialog = null;
            maintenanceRetryHandler = null;
        }

        if (fileTooBigDialog != null && !fileTooBigDialog.getContext().equals(context)) {
            fileTooBigDialog.dismiss();
            fileTooBigDialog = null;
        }
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        parseResponse(statusCode, headers, responseBody);

        if (snackbar != null) {
            snackbar.dismiss();
        }
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // Replies with status 503 and 413 skip parsing entirely, so the listeners and typed hooks
        // are not called for them. Only the no-argument onFailure runs.
        if (statusCode == 503) {
            onMaintenance(responseBody == null ? null : new String(responseBody));
        } else if (statusCode == 413) {
            onFileTooBig();
        } else {
            parseResponse(statusCode, headers, responseBody);

            // The network-error snackbar appears only for status 0 and only when the context is an
            // Activity, because onNetworkError casts it.
            if (statusCode == 0 && context instanceof Activity) {
                onNetworkError(statusCode, error);
            }
        }

        // Runs for every failure branch. It runs before the typed hooks, because those wait for
        // the background parse to finish.
        onFailure();
    }

    /**
     * Expects the context to be an Activity because of the cast. The snackbar stays until it is
     * dismissed, and Retry resubmits the same request through this same handler.
     */
    public void onNetworkError(int statusCode, Throwable error) {
        trackNetworkError(statusCode, error);

        snackbar = Snackbar.make(((Activity) context).findViewById(android.R.id.content), context.getString(R.string.msg_network_error), Snackbar.LENGTH_INDEFINITE)
                .setAction(context.getString(R.string.msg_retry), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getApiClient().execute(getApiRequest(), ApiResponseHandler.this);
                    }
                });

        snackbar.show();
    }

    private void trackNetworkError(int statusCode, Throwable error) {
        Bundle data = new Bundle();
        data.putInt("statusCode", statusCode);

        // Falls back to the exception class name when there is no message. The result is cut to 35
        // characters: a 50-character message keeps its first 35, and a 20-character one is kept
        // whole.
        String errorType = error.getMessage() == null ? error.getClass().getName() : error.getMessage();
        data.putString("errorType", errorType.substring(0, Math.min(35, errorType.length())));

        ((CyviVanApp)((Activity) context).getApplication()).publishEvent(new Event("networkError", data));
    }

    /**
     * Does nothing without an Activity context. The dialog is built only once, and later calls
     * just make this handler the retry target and show it if it is hidden.
     */
    public void onMaintenance(String responseBody) {
        if (context instanceof Activity) {
            if (maintenanceDialog == null) {
                maintenanceDialog = new AlertDialog.Builder(context, R.style.Theme_CyviVan_Dialog)
                        .setTitle(R.string.msg_maintenance)
                        .setMessage(R.string.msg_maintenance_text)
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setNeutralButton(R.string.msg_retry, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                maintenanceRetryHandler.getApiClient().execute(maintenanceRetryHandler.getApiRequest(), maintenanceRetryHandler);
                            }
                        })
                        .create();
            }

            maintenanceRetryHandler = this;

            if (!maintenanceDialog.isShowing()) {
                maintenanceDialog.show();
            }

            // Besides the shared dialog, each 503 replaces the shared snackbar with a server-down
            // one, and its Retry button resubmits this handler's own request.
            snackbar = Snackbar.make(((Activity) context).findViewById(android.R.id.content), context.getString(R.string.msg_server_down), Snackbar.LENGTH_INDEFINITE)
                    .setAction(context.getString(R.string.msg_retry), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getApiClient().execute(getApiRequest(), ApiResponseHandler.this);
                        }
                    });

            snackbar.show();
        }
    }

    /**
     * Shares one dialog across handlers in the same way as the maintenance dialog. It is shown
     * only if it is not already visible and only for an Activity context.
     */
    public void onFileTooBig() {
        if (context instanceof Activity) {
            if (fileTooBigDialog == null) {
                fileTooBigDialog = new AlertDialog.Builder(context, R.style.Theme_CyviVan_Dialog)
                        .setTitle(R.string.upload_failed)
                        .setMessage(R.string.upload_file_too_big)
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .create();
            }

            if (!fileTooBigDialog.isShowing()) {
                fileTooBigDialog.show();
            }
        }
    }

    /**
     * Empty defaults for subclasses to override. They are called from parseResponse on the main
     * thread.
     */
    public void onResponse(ApiResponseInterface<T> apiResponse) {}
    public void onSuccess(ApiResponseInterface<T> apiResponse) {}
    public void onFailure(ApiResponseInterface<T> apiResponse) {}
    public void onFailure() {}

    @SuppressWarnings("unchecked")
    protected void parseResponse (final int statusCode, final Header[] headers, final byte[] responseBody) {
        new AsyncTask<byte[], Void, ApiResponse<T>> () {
            @Override
            protected ApiResponse<T> doInBackground(byte[]... params) {
                ApiResponse<T> apiResponse = null;

                if (params[0] != null) {

                    try {
                        Log.d(TAG, String.format("<"+statusCode+"> : %s", new String(params[0])));
                        JavaType type = getObjectMapper().getTypeFactory().constructParametrizedType(ApiResponse.class, ApiResponse.class, dataClasses);
                        apiResponse = (ApiResponse<T>) getObjectMapper().readValue(params[0], type);
                        apiResponse.setStatusCode(statusCode);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                return apiResponse;
            }

            @Override
            protected void onPostExecute(ApiResponse<T> apiResponse) {
                // The order is response listener, onResponse, headers, then success or failure.
                // Headers are parsed before the success hooks, so the token listener fires first.
                if (getOnResponseListener() != null) {
                    getOnResponseListener().onResponse(apiResponse);
                }
                onResponse(apiResponse);

                if (apiResponse != null) {
                    parseHeaders(headers, apiResponse);

                    if (apiResponse.isSuccess()) {
                        if (getOnSuccessListener() != null) {
                            getOnSuccessListener().onSuccess(apiResponse);
                        }

                        onSuccess(apiResponse);
                    } else {
                        onFailure(apiResponse);
                    }
                }
            }
        }.execute(responseBody);
    }

    /**
     * Copies every header into the response. A header named X-Token, matched in any case, is
     * forwarded to the token listener only when the reply succeeded and a listener is set.
     */
    protected void parseHeaders (Header[] headers, @NonNull ApiResponse<T> apiResponse) {

        if (headers != null && headers.length > 0) {
            for (Header header : headers) {
                apiResponse.addHeader(header);

                if (header.getName().equalsIgnoreCase("X-Token")
                        && apiResponse.isSuccess()
                        && getOnTokenReceivedListener() != null) {
                    getOnTokenReceivedListener().onTokenReceived(header.getValue());
                }
            }
        }
    }

    /**
     * Created on first use and configured to ignore unknown JSON properties, so extra fields in a
     * reply do not make parsing fail.
     */
    public static ObjectMapper getObjectMapper() {
        if (objectMapper == null) {
            objectMapper = new ObjectMapper();
            objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        }

        return objectMapper;
    }

    public OnSuccessListener getOnSuccessListener() {
        return onSuccessListener;
    }

    public void setOnSuccessListener(OnSuccessListener onSuccessListener) {
        this.onSuccessListener = onSuccessListener;
    }

    public OnTokenReceivedListener getOnTokenReceivedListener() {
        return onTokenReceivedListener;
    }

    public void setOnTokenReceivedListener(OnTokenReceivedListener onTokenReceivedListener) {
        this.onTokenReceivedListener = onTokenReceivedListener;
    }

    public OnResponseListener getOnResponseListener() {
        return onResponseListener;
    }

    public void setOnResponseListener(OnResponseListener onResponseListener) {
        this.onResponseListener = onResponseListener;
    }

    public ApiRequest getApiRequest() {
        return apiRequest;
    }

    public void setApiRequest(ApiRequest apiRequest) {
        this.apiRequest = apiRequest;
    }

    public ApiClient getApiClient() {
        return apiClient;
    }

    public void setApiClient(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    public Context getContext() {
        return context;
    }

    public Class<?>[] getDataClasses() {
        return dataClasses;
    }
}
