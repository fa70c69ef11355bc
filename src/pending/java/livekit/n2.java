/*
 * Protobuf lite builder with no own methods; the constructor takes the default message it starts
 * from.
 */
package livekit;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class n2
extends com.google.protobuf.GeneratedMessageLite.Builder
implements MessageLiteOrBuilder {
    public n2 (GeneratedMessageLite instance) {
        super(instance);
    }
}
