/*
 * Protobuf-lite builder seeded with the given message; it declares nothing but the forwarding
 * constructor.
 */
package livekit;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class IceServerBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    public IceServerBuilder(GeneratedMessageLite lite) {
        super(lite);
    }
}
