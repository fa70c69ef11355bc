/*
 * Protobuf lite builder with no setters of its own, also typed as RtcOrBuilderJ7.
 */
package livekit;

import com.google.protobuf.GeneratedMessageLite;

public final class MessageBuilderI7 extends GeneratedMessageLite.Builder implements RtcOrBuilderJ7 {
    public MessageBuilderI7(GeneratedMessageLite defaultInstance) {
        super(defaultInstance);
    }
}
