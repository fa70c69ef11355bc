/*
 * Protobuf lite builder typed as x0, with just a constructor passing the message upward.
 */
package livekit;

import com.google.protobuf.GeneratedMessageLite;

public final class w0 extends GeneratedMessageLite.Builder implements x0 {
    public w0(GeneratedMessageLite message) {
        super(message);
    }
}
