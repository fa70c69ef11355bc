/*
 * Protobuf-lite builder wrapping the given message; it only passes that message to
 * GeneratedMessageLite.Builder.
 */
package livekit;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class DisconnectBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    public DisconnectBuilder(GeneratedMessageLite lite) {
        super(lite);
    }
}
