package ro.cyvivan.components.network.api;

import java.util.ArrayList;

import okhttp3.Headers;

public final class ApiErrorResult extends ApiResponse {
    /** The status and the parsed error, the form Kotlin callers use. */
    public ApiErrorResult(Integer code, ApiError apiError) {
        this(code, apiError, null, null, 12);
    }

    public ApiErrorResult(Integer code, ApiError apiError, Headers headers, ArrayList itemList, int nullMask) {
        // Mask 34 always nulls data and message. This class's own bits 1, 2, 4 and 8 follow its
        // parameter order.
        super((nullMask & 1) != 0 ? null : code, null, (nullMask & 4) != 0 ? null : headers, (nullMask & 2) != 0 ? null : apiError, (nullMask & 8) != 0 ? null : itemList, null, 34);
    }

    /** A failure with nothing to tell: no status, error body, headers or items (the form many callers use). */
    public ApiErrorResult() {
        this(null, null, null, null, 15);
    }

    // The shorter forms that callers use (Kotlin's default arguments): the missing ones are null.
    public ApiErrorResult(Integer code, ApiError apiError, Headers headers) {
        this(code, apiError, headers, null, 0);
    }

    public ApiErrorResult(Integer code, ApiError apiError, Headers headers, ArrayList itemList) {
        this(code, apiError, headers, itemList, 0);
    }
}
