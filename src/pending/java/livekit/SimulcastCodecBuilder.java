/*
 * Protobuf-lite builder with two string setters; each first calls copyOnWrite, so messages already
 * built from this builder are not changed by later sets.
 */
package livekit;

import com.google.protobuf.GeneratedMessageLite;

public final class SimulcastCodecBuilder extends GeneratedMessageLite.Builder implements SimulcastCodecOrBuilder {
    public final void setCodec2(String value) {
        copyOnWrite();
        ((LivekitRtc$SimulcastCodec) this.instance).setCodec(value);
    }

    public final void setCid4(String value) {
        copyOnWrite();
        ((LivekitRtc$SimulcastCodec) this.instance).setCid(value);
    }

    public SimulcastCodecBuilder(GeneratedMessageLite lite) {
        super(lite);
    }
}
