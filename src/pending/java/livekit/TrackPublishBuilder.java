/*
 * Protobuf-lite builder over the supplied message instance; it adds no setters or getters.
 */
package livekit;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class TrackPublishBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    public TrackPublishBuilder(GeneratedMessageLite lite) {
        super(lite);
    }
}
