/*
 * Protobuf lite builder that adds no setters, so its message changes only through inherited
 * Builder methods.
 */
package livekit;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class MessageBuilderF5 extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    public MessageBuilderF5(GeneratedMessageLite defaultInstance) {
        super(defaultInstance);
    }
}
