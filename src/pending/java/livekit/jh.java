/*
 * Protobuf lite builder with no own methods; the constructor takes the default message it starts
 * from.
 */
package livekit;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class jh
extends com.google.protobuf.GeneratedMessageLite.Builder
implements MessageLiteOrBuilder {
    public jh (GeneratedMessageLite instance) {
        super(instance);
    }
}
