/*
 * Passes every field and the null mask straight through to ApiResponse's full constructor, so
 * callers can set or null any of the six fields.
 */
package ro.cyvivan.components.network.api;

import java.util.ArrayList;

import okhttp3.Headers;

public final class ApiFullResult extends ApiResponse {
    public ApiFullResult(Integer code, Object data, Headers headers, ApiError apiError, ArrayList itemList, String messageText, int nullMask) {
        super(code, data, headers, apiError, itemList, messageText, nullMask);
    }
}
