/*
 * Protobuf-lite builder over the supplied message; the constructor is its only member.
 */
package livekit;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class RoomInfoBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    public RoomInfoBuilder(GeneratedMessageLite lite) {
        super(lite);
    }
}
