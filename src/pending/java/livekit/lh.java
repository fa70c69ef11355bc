/*
 * Protobuf lite builder adding no members; the constructor only passes the default message to the
 * base.
 */
package livekit;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class lh
extends com.google.protobuf.GeneratedMessageLite.Builder
implements MessageLiteOrBuilder {
    public lh (GeneratedMessageLite instance) {
        super(instance);
    }
}
