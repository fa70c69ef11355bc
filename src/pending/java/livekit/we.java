/*
 * Builds a LivekitRtc$UpdateLocalAudioTrack: b appends every element of an Iterable to the
 * features list and c sets the track sid string.
 */
package livekit;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/* Builder for LivekitRtc$UpdateLocalAudioTrack. */
public final class we extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    /**
     * Because b appends, a second call adds more features after the first ones rather than
     * replacing them; copyOnWrite runs first so built messages stay unchanged.
     */
    public final void b(Iterable iterable) {
        copyOnWrite();
        ((LivekitRtc$UpdateLocalAudioTrack) this.instance).addAllFeatures(iterable);
    }

    public final void c(String str) {
        copyOnWrite();
        ((LivekitRtc$UpdateLocalAudioTrack) this.instance).setTrackSid(str);
    }

    public we(GeneratedMessageLite message) {
        super(message);
    }
}
