/*
 * Protobuf lite builder typed as v0; it has only a constructor passing the message up.
 */
package livekit;

import com.google.protobuf.GeneratedMessageLite;

public final class u0 extends GeneratedMessageLite.Builder implements v0 {
    public u0(GeneratedMessageLite message) {
        super(message);
    }
}
