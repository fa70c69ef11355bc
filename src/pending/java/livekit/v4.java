/*
 * Protobuf lite builder typed as w4, holding only a constructor that delegates upward.
 */
package livekit;

import com.google.protobuf.GeneratedMessageLite;

public final class v4 extends GeneratedMessageLite.Builder implements w4 {
    public v4(GeneratedMessageLite message) {
        super(message);
    }
}
