/*
 * Protobuf lite builder adding no methods of its own; it implements the marker interface k6.
 */
package livekit;

import com.google.protobuf.GeneratedMessageLite;

public final class j6
extends com.google.protobuf.GeneratedMessageLite.Builder
implements k6 {
    public j6 (GeneratedMessageLite instance) {
        super(instance);
    }
}
