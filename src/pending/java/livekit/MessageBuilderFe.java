/*
 * Protobuf lite builder with no setters of its own, also typed as MessageOrBuilderGe.
 */
package livekit;

import com.google.protobuf.GeneratedMessageLite;

public final class MessageBuilderFe extends GeneratedMessageLite.Builder implements MessageOrBuilderGe {
    public MessageBuilderFe(GeneratedMessageLite defaultInstance) {
        super(defaultInstance);
    }
}
