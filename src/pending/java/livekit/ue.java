/*
 * Builds a LivekitRtc$TrickleRequest: b sets the candidate init string and c sets the target from
 * a ud value.
 */
package livekit;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/* Builder for LivekitRtc$TrickleRequest. */
public final class ue extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    public final void b(String str) {
        // Copies the held request first if build has already frozen it, so requests returned
        // earlier never change.
        copyOnWrite();
        ((LivekitRtc$TrickleRequest) this.instance).setCandidateInit(str);
    }

    public final void c(ud target) {
        copyOnWrite();
        ((LivekitRtc$TrickleRequest) this.instance).setTarget(target);
    }

    public ue(GeneratedMessageLite message) {
        super(message);
    }
}
