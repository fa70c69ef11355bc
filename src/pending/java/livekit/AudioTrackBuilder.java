/*
 * Protobuf-lite builder wrapping the message passed in; it declares no setters or getters of its
 * own.
 */
package livekit;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class AudioTrackBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    public AudioTrackBuilder(GeneratedMessageLite lite) {
        super(lite);
    }
}
