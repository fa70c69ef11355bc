/*
 * Builds an AddTrackRequest message: each method casts the builder's instance to
 * LivekitRtc$AddTrackRequest and hands it one value, so the instance holds all the state. Every
 * mutating method calls copyOnWrite first, which gives the builder its own copy before the change,
 * so a message already returned by build() is never altered; g is the only reader and skips that
 * step.
 */
package livekit;

import com.google.protobuf.GeneratedMessageLite;

import java.util.LinkedHashSet;

public final class jc
extends com.google.protobuf.GeneratedMessageLite.Builder
implements kc {
    public jc (GeneratedMessageLite instance) {
        super(instance);
    }

    /**
     * The LinkedHashSet has already dropped duplicate features and iterates in insertion order
     * before the whole set is handed over in one call.
     */
    public final void b(LinkedHashSet features) {
        copyOnWrite();
        ((LivekitRtc$AddTrackRequest) instance).addAllAudioFeatures(features);
    }

    public final void c(Iterable layers) {
        copyOnWrite();
        ((LivekitRtc$AddTrackRequest) instance).addAllLayers(layers);
    }

    public final void e(LivekitRtc$SimulcastCodec codec) {
        copyOnWrite();
        ((LivekitRtc$AddTrackRequest) instance).addSimulcastCodecs(codec);
    }

    public final void f() {
        copyOnWrite();
        ((LivekitRtc$AddTrackRequest) instance).clearStream();
    }

    /**
     * Reads the source straight from the current instance without copyOnWrite, so it sees the
     * value from any earlier q call.
     */
    public final z9 g() {
        return ((LivekitRtc$AddTrackRequest) instance).getSource();
    }

    public final void i(String cid) {
        copyOnWrite();
        ((LivekitRtc$AddTrackRequest) instance).setCid(cid);
    }

    public final void j(boolean disableDtx) {
        copyOnWrite();
        ((LivekitRtc$AddTrackRequest) instance).setDisableDtx(disableDtx);
    }

    public final void k(boolean disableRed) {
        copyOnWrite();
        ((LivekitRtc$AddTrackRequest) instance).setDisableRed(disableRed);
    }

    /**
     * Has no parameter and always writes e8.NONE, so callers cannot pick another encryption value
     * through this method.
     */
    public final void l() {
        copyOnWrite();
        ((LivekitRtc$AddTrackRequest) instance).setEncryption(e8.NONE);
    }

    /**
     * The height is passed through unchanged; no range check happens here, so zero or negative
     * values reach the message.
     */
    public final void m(int height) {
        copyOnWrite();
        ((LivekitRtc$AddTrackRequest) instance).setHeight(height);
    }

    public final void n(boolean muted) {
        copyOnWrite();
        ((LivekitRtc$AddTrackRequest) instance).setMuted(muted);
    }

    public final void o(String name) {
        copyOnWrite();
        ((LivekitRtc$AddTrackRequest) instance).setName(name);
    }

    public final void p(String sid) {
        copyOnWrite();
        ((LivekitRtc$AddTrackRequest) instance).setSid(sid);
    }

    public final void q(z9 source) {
        copyOnWrite();
        ((LivekitRtc$AddTrackRequest) instance).setSource(source);
    }

    public final void r(String stream) {
        copyOnWrite();
        ((LivekitRtc$AddTrackRequest) instance).setStream(stream);
    }

    public final void s(aa type) {
        copyOnWrite();
        ((LivekitRtc$AddTrackRequest) instance).setType(type);
    }

    /**
     * Like m, the width is forwarded unchecked.
     */
    public final void t(int width) {
        copyOnWrite();
        ((LivekitRtc$AddTrackRequest) instance).setWidth(width);
    }
}
