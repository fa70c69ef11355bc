/*
 * Protobuf lite builder with no setters of its own, also typed as MessageOrBuilderId.
 */
package livekit;

import com.google.protobuf.GeneratedMessageLite;

public final class MessageBuilderHd extends GeneratedMessageLite.Builder implements MessageOrBuilderId {
    public MessageBuilderHd(GeneratedMessageLite defaultInstance) {
        super(defaultInstance);
    }
}
