/*
 * Protobuf lite builder with only a constructor; the message goes straight to the base builder.
 */
package livekit;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class t extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    public t(GeneratedMessageLite message) {
        super(message);
    }
}
