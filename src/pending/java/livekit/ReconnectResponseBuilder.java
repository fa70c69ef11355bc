/*
 * Protobuf-lite builder wrapping the passed message instance; it adds nothing beyond the inherited
 * GeneratedMessageLite.Builder behaviour.
 */
package livekit;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class ReconnectResponseBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    public ReconnectResponseBuilder(GeneratedMessageLite lite) {
        super(lite);
    }
}
