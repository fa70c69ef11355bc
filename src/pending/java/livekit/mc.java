/*
 * Protobuf lite builder adding no methods of its own; it implements the marker interface nc.
 */
package livekit;

import com.google.protobuf.GeneratedMessageLite;

public final class mc
extends com.google.protobuf.GeneratedMessageLite.Builder
implements nc {
    public mc (GeneratedMessageLite instance) {
        super(instance);
    }
}
