/*
 * Protobuf-lite builder typed as SubscriptionPermissionOrBuilder; only the forwarding constructor
 * is declared.
 */
package livekit;

import com.google.protobuf.GeneratedMessageLite;

public final class SubscriptionPermissionBuilder extends GeneratedMessageLite.Builder implements SubscriptionPermissionOrBuilder {
    public SubscriptionPermissionBuilder(GeneratedMessageLite lite) {
        super(lite);
    }
}
