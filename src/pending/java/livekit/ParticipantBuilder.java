/*
 * Protobuf-lite builder typed as ParticipantOrBuilder; it declares only the constructor taking the
 * message.
 */
package livekit;

import com.google.protobuf.GeneratedMessageLite;

public final class ParticipantBuilder extends GeneratedMessageLite.Builder implements ParticipantOrBuilder {
    public ParticipantBuilder(GeneratedMessageLite lite) {
        super(lite);
    }
}
