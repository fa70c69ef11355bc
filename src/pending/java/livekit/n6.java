/*
 * Protobuf lite builder with no methods of its own, started from the default message passed in.
 */
package livekit;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class n6
extends com.google.protobuf.GeneratedMessageLite.Builder
implements MessageLiteOrBuilder {
    public n6 (GeneratedMessageLite instance) {
        super(instance);
    }
}
