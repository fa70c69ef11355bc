/*
 * Serves as the base for API call results and holds an optional status code, payload, headers,
 * parsed error, item list and message, each set once at construction.
 */
package ro.cyvivan.components.network.api;

import java.util.ArrayList;

import okhttp3.Headers;

public abstract class ApiResponse<T> {
    public final Integer statusCode;
    public final Object data;
    public final Headers response;
    public final ApiError error;
    public final ArrayList items;
    public final String message;

    // Each set bit of nullMask replaces the matching argument, in declaration order, with null
    public ApiResponse(Integer code, Object data, Headers headers, ApiError apiError, ArrayList itemList, String messageText, int nullMask) {
        // Bit values 1, 2, 4, 8, 16 and 32 map to the six fields in order, so a mask of 24 (8 +
        // 16) nulls the error and the items, and a mask of 63 nulls all six fields.
        Integer statusCode = (nullMask & 1) != 0 ? null : code;
        Object responseData = (nullMask & 2) != 0 ? null : data;
        Headers response = (nullMask & 4) != 0 ? null : headers;
        ApiError error = (nullMask & 8) != 0 ? null : apiError;
        ArrayList items = (nullMask & 16) != 0 ? null : itemList;
        String message = (nullMask & 32) != 0 ? null : messageText;
        this.statusCode = statusCode;
        this.data = responseData;
        this.response = response;
        this.error = error;
        this.items = items;
        this.message = message;
    }
}
