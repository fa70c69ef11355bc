/*
 * Protobuf lite builder with only a constructor; the message goes straight to the base builder.
 */
package livekit;

import com.google.protobuf.GeneratedMessageLite;

public final class vg extends GeneratedMessageLite.Builder implements yg {
    public vg(GeneratedMessageLite message) {
        super(message);
    }
}
