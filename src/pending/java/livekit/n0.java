/*
 * Protobuf lite builder adding no methods of its own; it implements the interface o0.
 */
package livekit;

import com.google.protobuf.GeneratedMessageLite;

public final class n0
extends com.google.protobuf.GeneratedMessageLite.Builder
implements o0 {
    public n0 (GeneratedMessageLite instance) {
        super(instance);
    }
}
