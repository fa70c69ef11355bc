package ro.cyvivan.components.network.api;

import okhttp3.Headers;

public final class ApiMessageResult extends ApiResponse {
    public ApiMessageResult(Integer num, Object obj, Headers vVar, String str, int i) {
        // Bits 1, 2, 4 and 8 of i null the parameters in their declared order.
        this((i & 1) != 0 ? null : num, (i & 2) != 0 ? null : obj, (i & 4) != 0 ? null : vVar, (i & 8) != 0 ? null : str);
    }

    public ApiMessageResult(Integer num, Object data, Headers vVar, String str) {
        // Mask 24 (8 | 16) always leaves error and items null.
        super(num, data, vVar, null, null, str, 24);
    }

    // The shorter forms that callers use (Kotlin's default arguments): the missing ones are null.
    public ApiMessageResult() {
        this(null, null, null, null);
    }

    public ApiMessageResult(Integer num) {
        this(num, null, null, null);
    }
}
