/*
 * Protobuf-lite builder around the given message instance; behaviour comes entirely from
 * GeneratedMessageLite.Builder.
 */
package livekit;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class RoomUpdateBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    public RoomUpdateBuilder(GeneratedMessageLite lite) {
        super(lite);
    }
}
