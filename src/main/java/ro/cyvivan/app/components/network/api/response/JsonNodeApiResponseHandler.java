/*
 * Reads any JSON body as an untyped tree instead of binding it to a class, and wraps the tree as
 * the data of a plain ApiResponse. Errors and total are never filled, and neither the response
 * listener nor header parsing runs. getPath lets subclasses pull nested values out of that tree by
 * a dotted path.
 */
package ro.cyvivan.app.components.network.api.response;

import android.content.Context;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.fasterxml.jackson.databind.JsonNode;

import cz.msebera.android.httpclient.Header;

import java.io.IOException;

public class JsonNodeApiResponseHandler extends ApiResponseHandler<JsonNode> {

    public JsonNodeApiResponseHandler(Context context) {
        super(context, JsonNode.class);
    }

    @Override
    protected void parseResponse (final int statusCode, final Header[] headers, final byte[] responseBody) {
        new AsyncTask<byte[], Void, ApiResponseInterface<JsonNode>> () {
            @Override
            protected ApiResponseInterface<JsonNode> doInBackground(byte[]... params) {
                ApiResponse<JsonNode> apiResponse = null;

                // A null body yields null, so only onResponse(null) is called.
                if (params[0] != null) {

                    try {
                        Log.d(TAG, String.format("<"+statusCode+"> : %s", new String(params[0])));
                        // The response is created before reading. If readTree throws, a response
                        // with null data and status 0 is still returned, isSuccess gives false,
                        // and onFailure runs.
                        apiResponse = new ApiResponse<>();
                        apiResponse.setData(getObjectMapper().readTree(params[0]));
                        apiResponse.setStatusCode(statusCode);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                return apiResponse;
            }

            @Override
            protected void onPostExecute(ApiResponseInterface<JsonNode> apiResponse) {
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
                }
            }
        }.execute(responseBody);
    }

    /**
     * Empty overrides for subclasses. parseResponse calls these, not the base dispatch, after
     * parsing.
     */
    @Override
    public void onSuccess(ApiResponseInterface<JsonNode> apiResponse) {}

    @Override
    public void onFailure(ApiResponseInterface<JsonNode> apiResponse) {}

    @Override
    public void onResponse(ApiResponseInterface<JsonNode> apiResponse) {}

    /**
     * Walks a dot separated path through the node, returning null when a component is missing.
     */
    @Nullable
    public JsonNode getPath (@NonNull String path, JsonNode data) {
        // Walks one key per dotted segment. For example, "a.b" on {"a":{"b":1}} returns the node
        // 1, while "a.c" stops at the missing key and returns null. A null starting node also
        // gives null.
        String[] hierarchyTree = path.split("\\.");

        for (String hierarchyBranch : hierarchyTree) {
            if (data != null && data.has(hierarchyBranch)) {
                data = data.get(hierarchyBranch);
            } else {
                data = null;
                break;
            }
        }

        return data;
    }
}
