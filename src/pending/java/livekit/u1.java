/*
 * Protobuf lite builder typed as v1, made of a constructor that delegates to the base builder.
 */
package livekit;

import com.google.protobuf.GeneratedMessageLite;

public final class u1 extends GeneratedMessageLite.Builder implements v1 {
    public u1(GeneratedMessageLite message) {
        super(message);
    }
}
