/*
 * Callback that receives each parsed API response, successful or not.
 */
package ro.cyvivan.app.components.network.api.response.listener;

import ro.cyvivan.app.components.network.api.response.ApiResponseInterface;

public interface OnResponseListener {
    void onResponse(ApiResponseInterface<?> response);
}
