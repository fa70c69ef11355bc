/*
 * Protobuf-lite builder seeded with the supplied message; every operation comes from
 * GeneratedMessageLite.Builder, and it adds none.
 */
package livekit;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class ParticipantUpdateBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    public ParticipantUpdateBuilder(GeneratedMessageLite lite) {
        super(lite);
    }
}
