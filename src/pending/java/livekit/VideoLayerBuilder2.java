/*
 * Protobuf-lite builder seeded with the given message; all operations come from
 * GeneratedMessageLite.Builder.
 */
package livekit;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class VideoLayerBuilder2 extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    public VideoLayerBuilder2(GeneratedMessageLite lite) {
        super(lite);
    }
}
