/*
 * Protobuf-lite builder wrapping the passed message; it declares no members beyond the
 * constructor.
 */
package livekit;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class UserPacketBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    public UserPacketBuilder(GeneratedMessageLite lite) {
        super(lite);
    }
}
