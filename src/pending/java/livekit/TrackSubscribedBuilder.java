/*
 * Protobuf-lite builder wrapping the passed message; GeneratedMessageLite.Builder supplies all
 * behaviour, and it declares nothing else.
 */
package livekit;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class TrackSubscribedBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    public TrackSubscribedBuilder(GeneratedMessageLite lite) {
        super(lite);
    }
}
