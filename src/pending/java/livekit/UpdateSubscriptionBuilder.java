/*
 * Protobuf-lite builder over the given message instance; it forwards that instance to
 * GeneratedMessageLite.Builder and adds nothing.
 */
package livekit;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class UpdateSubscriptionBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    public UpdateSubscriptionBuilder(GeneratedMessageLite lite) {
        super(lite);
    }
}
