/*
 * Protobuf lite builder typed as vc, consisting only of a constructor that delegates upward.
 */
package livekit;

import com.google.protobuf.GeneratedMessageLite;

public final class uc extends GeneratedMessageLite.Builder implements vc {
    public uc(GeneratedMessageLite message) {
        super(message);
    }
}
