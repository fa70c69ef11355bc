/*
 * Protobuf lite builder typed as ua, with only a constructor forwarding the message to the base
 * class.
 */
package livekit;

import com.google.protobuf.GeneratedMessageLite;

public final class ta extends GeneratedMessageLite.Builder implements ua {
    public ta(GeneratedMessageLite message) {
        super(message);
    }
}
