/*
 * Protobuf lite builder with no setters of its own, also typed as MessageOrBuilderIh.
 */
package livekit;

import com.google.protobuf.GeneratedMessageLite;

public final class MessageBuilderFh extends GeneratedMessageLite.Builder implements MessageOrBuilderIh {
    public MessageBuilderFh(GeneratedMessageLite defaultInstance) {
        super(defaultInstance);
    }
}
