/*
 * An API handler whose failure hook only defers to the base class, so it behaves like
 * ApiResponseHandler itself.
 */
package ro.cyvivan.app.components.network.api.response;

import android.content.Context;

public class CyviVanApiResponseHandler<T> extends ApiResponseHandler<T> {

    public CyviVanApiResponseHandler(Context context, Class<?>... dataClasses) {
        super(context, dataClasses);
    }

    @Override
    public void onFailure(ApiResponseInterface<T> apiResponse) {
        super.onFailure(apiResponse);
    }
}
