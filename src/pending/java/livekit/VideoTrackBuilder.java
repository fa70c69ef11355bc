/*
 * Protobuf-lite builder over the supplied message; it only passes that message to its superclass.
 */
package livekit;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class VideoTrackBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    public VideoTrackBuilder(GeneratedMessageLite lite) {
        super(lite);
    }
}
