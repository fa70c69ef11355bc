package ro.cyvivan.components.network.api;

import java.util.ArrayList;

import okhttp3.Headers;

public final class ApiErrorResult extends ApiResponse {
    /** The status and the parsed error, the form Kotlin callers use. */
    public ApiErrorResult(Integer num, ApiError apiError) {
        this(num, apiError, null, null, 12);
    }

    public ApiErrorResult(Integer num, ApiError apiError, Headers vVar, ArrayList arrayList, int i) {
        // Mask 34 always nulls data and message. This class's own bits 1, 2, 4 and 8 follow its
        // parameter order.
        super((i & 1) != 0 ? null : num, null, (i & 4) != 0 ? null : vVar, (i & 2) != 0 ? null : apiError, (i & 8) != 0 ? null : arrayList, null, 34);
    }

    /** A failure with nothing to tell: no status, error body, headers or items (the form many callers use). */
    public ApiErrorResult() {
        this(null, null, null, null, 15);
    }

    // The shorter forms that callers use (Kotlin's default arguments): the missing ones are null.
    public ApiErrorResult(Integer num, ApiError apiError, Headers vVar) {
        this(num, apiError, vVar, null, 0);
    }

    public ApiErrorResult(Integer num, ApiError apiError, Headers vVar, ArrayList arrayList) {
        this(num, apiError, vVar, arrayList, 0);
    }
}
