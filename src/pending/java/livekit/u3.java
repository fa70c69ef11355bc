/*
 * Protobuf lite builder typed as w3, with only a constructor forwarding the message to the base
 * class.
 */
package livekit;

import com.google.protobuf.GeneratedMessageLite;

public final class u3 extends GeneratedMessageLite.Builder implements w3 {
    public u3(GeneratedMessageLite message) {
        super(message);
    }
}
