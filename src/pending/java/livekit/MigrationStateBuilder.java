/*
 * Protobuf-lite builder wrapping the given message instance; it adds no fields or methods of its
 * own.
 */
package livekit;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class MigrationStateBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    public MigrationStateBuilder(GeneratedMessageLite lite) {
        super(lite);
    }
}
