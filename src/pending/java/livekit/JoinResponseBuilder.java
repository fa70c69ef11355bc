/*
 * Protobuf-lite builder around the passed message; the inherited GeneratedMessageLite.Builder
 * methods do all the work.
 */
package livekit;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class JoinResponseBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    public JoinResponseBuilder(GeneratedMessageLite lite) {
        super(lite);
    }
}
