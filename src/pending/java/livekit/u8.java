/*
 * Protobuf lite builder typed as v8, holding just a constructor that delegates to the base
 * builder.
 */
package livekit;

import com.google.protobuf.GeneratedMessageLite;

public final class u8 extends GeneratedMessageLite.Builder implements v8 {
    public u8(GeneratedMessageLite message) {
        super(message);
    }
}
