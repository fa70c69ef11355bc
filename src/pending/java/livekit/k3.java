/*
 * Protobuf lite builder adding no methods of its own; it implements the marker interface m3.
 */
package livekit;

import com.google.protobuf.GeneratedMessageLite;

public final class k3
extends com.google.protobuf.GeneratedMessageLite.Builder
implements m3 {
    public k3 (GeneratedMessageLite instance) {
        super(instance);
    }
}
