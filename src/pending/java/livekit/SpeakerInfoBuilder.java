/*
 * Protobuf-lite builder over the supplied message; all operations are inherited from
 * GeneratedMessageLite.Builder.
 */
package livekit;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class SpeakerInfoBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    public SpeakerInfoBuilder(GeneratedMessageLite lite) {
        super(lite);
    }
}
