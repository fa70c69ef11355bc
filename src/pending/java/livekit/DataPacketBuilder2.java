/*
 * Protobuf-lite builder seeded with the supplied message; it adds no members beyond its
 * constructor.
 */
package livekit;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class DataPacketBuilder2 extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    public DataPacketBuilder2(GeneratedMessageLite lite) {
        super(lite);
    }
}
