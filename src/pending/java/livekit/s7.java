/*
 * Protobuf lite builder holding only a constructor that forwards the message to the base builder
 * class.
 */
package livekit;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class s7 extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    public s7(GeneratedMessageLite message) {
        super(message);
    }
}
