/*
 * Protobuf-lite builder seeded with the given message instance; all behaviour comes from
 * GeneratedMessageLite.Builder.
 */
package livekit;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class ClientInfoBuilder2 extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    public ClientInfoBuilder2(GeneratedMessageLite lite) {
        super(lite);
    }
}
