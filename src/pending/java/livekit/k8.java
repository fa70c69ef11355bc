/*
 * Builds a participant-info message with one setter, b, which calls copyOnWrite and then hands the
 * identity string to setIdentity.
 */
package livekit;

import com.google.protobuf.GeneratedMessageLite;

public final class k8
extends com.google.protobuf.GeneratedMessageLite.Builder
implements o8 {
    public k8 (GeneratedMessageLite instance) {
        super(instance);
    }

    public final void b(String identity) {
        copyOnWrite();
        ((LivekitModels$ParticipantInfo) instance).setIdentity(identity);
    }
}
