/*
 * Protobuf-lite builder seeded with the given message; everything else is inherited from
 * GeneratedMessageLite.Builder.
 */
package livekit;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class TimedVersionBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    public TimedVersionBuilder(GeneratedMessageLite lite) {
        super(lite);
    }
}
