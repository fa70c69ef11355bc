/*
 * Protobuf-lite builder around the given message; its constructor is its only member.
 */
package livekit;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class TrackUnpublishBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    public TrackUnpublishBuilder(GeneratedMessageLite lite) {
        super(lite);
    }
}
