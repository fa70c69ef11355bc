/*
 * Protobuf-lite builder over the given message; it adds nothing beyond the inherited
 * GeneratedMessageLite.Builder methods.
 */
package livekit;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class AudioLayerBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    public AudioLayerBuilder(GeneratedMessageLite lite) {
        super(lite);
    }
}
