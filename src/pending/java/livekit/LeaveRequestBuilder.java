/*
 * Protobuf-lite builder that also implements LeaveRequestOrBuilder; only the constructor is
 * declared here.
 */
package livekit;

import com.google.protobuf.GeneratedMessageLite;

public final class LeaveRequestBuilder extends GeneratedMessageLite.Builder implements LeaveRequestOrBuilder {
    public LeaveRequestBuilder(GeneratedMessageLite lite) {
        super(lite);
    }
}
