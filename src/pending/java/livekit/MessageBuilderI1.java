/*
 * Protobuf lite builder with no setters of its own, also typed as MessageOrBuilderJ1.
 */
package livekit;

import com.google.protobuf.GeneratedMessageLite;

public final class MessageBuilderI1 extends GeneratedMessageLite.Builder implements MessageOrBuilderJ1 {
    public MessageBuilderI1(GeneratedMessageLite defaultInstance) {
        super(defaultInstance);
    }
}
