package ro.cyvivan.components.network.api;

import java.util.ArrayList;

import okhttp3.Headers;

public final class ApiFullResult extends ApiResponse {
    public ApiFullResult(Integer num, Object data, Headers vVar, ApiError apiError, ArrayList arrayList, String str, int i) {
        // Passes the mask through unchanged, so the caller decides which fields end up null.
        super(num, data, vVar, apiError, arrayList, str, i);
    }
}
