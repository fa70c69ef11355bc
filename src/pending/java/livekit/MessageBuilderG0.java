/*
 * Protobuf lite builder with no setters of its own, also typed as MessageOrBuilderH0.
 */
package livekit;

import com.google.protobuf.GeneratedMessageLite;

public final class MessageBuilderG0 extends GeneratedMessageLite.Builder implements MessageOrBuilderH0 {
    public MessageBuilderG0(GeneratedMessageLite defaultInstance) {
        super(defaultInstance);
    }
}
