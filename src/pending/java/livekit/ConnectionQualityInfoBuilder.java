/*
 * Protobuf-lite builder over the given message instance, with every operation inherited from
 * GeneratedMessageLite.Builder and none added.
 */
package livekit;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class ConnectionQualityInfoBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    public ConnectionQualityInfoBuilder(GeneratedMessageLite lite) {
        super(lite);
    }
}
