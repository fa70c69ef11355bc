/*
 * Protobuf lite builder adding no methods of its own; it implements the marker interface n1.
 */
package livekit;

import com.google.protobuf.GeneratedMessageLite;

public final class m1
extends com.google.protobuf.GeneratedMessageLite.Builder
implements n1 {
    public m1 (GeneratedMessageLite instance) {
        super(instance);
    }
}
