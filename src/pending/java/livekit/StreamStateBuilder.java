/*
 * Protobuf-lite builder wrapping the given message; it only forwards that message to its
 * superclass.
 */
package livekit;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class StreamStateBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    public StreamStateBuilder(GeneratedMessageLite lite) {
        super(lite);
    }
}
