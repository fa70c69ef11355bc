package ro.cyvivan.components.network.api;

import java.util.ArrayList;

import okhttp3.Headers;

/**
 * Holds one API outcome. Every field is final and assigned once, and any of them may be null.
 */
public abstract class ApiResponse<T> {
    public final Integer statusCode;
    public final Object data;
    public final Headers response;
    public final ApiError error;
    public final ArrayList items;
    public final String message;

    // Each set bit of i replaces the matching argument, in declaration order, with null
    public ApiResponse(Integer num, Object data, Headers vVar, ApiError apiError, ArrayList arrayList, String str, int i) {
        // Mask 34 (2 | 32) nulls data and message, mask 0 keeps every argument, and mask 63 nulls
        // all six.
        Integer statusCode = (i & 1) != 0 ? null : num;
        Object responseData = (i & 2) != 0 ? null : data;
        Headers response = (i & 4) != 0 ? null : vVar;
        ApiError error = (i & 8) != 0 ? null : apiError;
        ArrayList items = (i & 16) != 0 ? null : arrayList;
        String message = (i & 32) != 0 ? null : str;
        this.statusCode = statusCode;
        this.data = responseData;
        this.response = response;
        this.error = error;
        this.items = items;
        this.message = message;
    }
}
