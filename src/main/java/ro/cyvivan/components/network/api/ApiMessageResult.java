package ro.cyvivan.components.network.api;

import okhttp3.Headers;

public final class ApiMessageResult extends ApiResponse {
    public ApiMessageResult(Integer code, Object data, Headers headers, String messageText, int nullMask) {
        // Bits 1, 2, 4 and 8 of nullMask null the parameters in their declared order.
        this((nullMask & 1) != 0 ? null : code, (nullMask & 2) != 0 ? null : data, (nullMask & 4) != 0 ? null : headers, (nullMask & 8) != 0 ? null : messageText);
    }

    public ApiMessageResult(Integer code, Object data, Headers headers, String messageText) {
        // Mask 24 (8 | 16) always leaves error and items null.
        super(code, data, headers, null, null, messageText, 24);
    }

    // The shorter forms that callers use (Kotlin's default arguments): the missing ones are null.
    public ApiMessageResult() {
        this(null, null, null, null);
    }

    public ApiMessageResult(Integer code) {
        this(code, null, null, null);
    }
}
