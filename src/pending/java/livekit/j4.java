/*
 * Protobuf lite builder adding no methods of its own; it implements the marker interface l4.
 */
package livekit;

import com.google.protobuf.GeneratedMessageLite;

public final class j4
extends com.google.protobuf.GeneratedMessageLite.Builder
implements l4 {
    public j4 (GeneratedMessageLite instance) {
        super(instance);
    }
}
