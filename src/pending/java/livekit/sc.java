/*
 * Builds a LivekitRtc$DataChannelReceiveState: b stores the last sequence number as an int and c
 * stores the publisher sid string.
 */
package livekit;

import com.google.protobuf.GeneratedMessageLite;

/* Builder for LivekitRtc$DataChannelReceiveState. */
public final class sc extends GeneratedMessageLite.Builder implements tc {
    public final void b(int lastSeq) {
        // Calling copyOnWrite before each setter keeps a state object that build has already
        // returned from changing.
        copyOnWrite();
        ((LivekitRtc$DataChannelReceiveState) this.instance).setLastSeq(lastSeq);
    }

    public final void c(String str) {
        copyOnWrite();
        ((LivekitRtc$DataChannelReceiveState) this.instance).setPublisherSid(str);
    }

    public sc(GeneratedMessageLite message) {
        super(message);
    }
}
