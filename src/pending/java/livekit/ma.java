/*
 * Protobuf lite builder adding no methods of its own; it implements the marker interface na.
 */
package livekit;

import com.google.protobuf.GeneratedMessageLite;

public final class ma
extends com.google.protobuf.GeneratedMessageLite.Builder
implements na {
    public ma (GeneratedMessageLite instance) {
        super(instance);
    }
}
