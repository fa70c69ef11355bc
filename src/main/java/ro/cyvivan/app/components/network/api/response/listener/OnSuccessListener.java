/*
 * Callback that receives only parsed API responses that report success.
 */
package ro.cyvivan.app.components.network.api.response.listener;

import ro.cyvivan.app.components.network.api.response.ApiResponseInterface;

public interface OnSuccessListener {
    void onSuccess(ApiResponseInterface<?> response);
}
