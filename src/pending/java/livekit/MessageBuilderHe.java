/*
 * Protobuf lite builder with no setters of its own, also typed as MessageOrBuilderIe.
 */
package livekit;

import com.google.protobuf.GeneratedMessageLite;

public final class MessageBuilderHe extends GeneratedMessageLite.Builder implements MessageOrBuilderIe {
    public MessageBuilderHe(GeneratedMessageLite defaultInstance) {
        super(defaultInstance);
    }
}
