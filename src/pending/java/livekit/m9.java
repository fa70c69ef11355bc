/*
 * Protobuf lite builder adding no methods of its own; it implements the marker interface n9.
 */
package livekit;

import com.google.protobuf.GeneratedMessageLite;

public final class m9
extends com.google.protobuf.GeneratedMessageLite.Builder
implements n9 {
    public m9 (GeneratedMessageLite instance) {
        super(instance);
    }
}
