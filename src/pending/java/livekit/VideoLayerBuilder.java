/*
 * Builder for a video layer message with ssrc, quality, width, height and bitrate. Every method
 * calls copyOnWrite before it writes into the wrapped message, so messages already built keep
 * their old values.
 */
package livekit;

import com.google.protobuf.GeneratedMessageLite;

public final class VideoLayerBuilder extends GeneratedMessageLite.Builder implements RtcOrBuilderKa {
    /**
     * Writes zero instead of a caller value, so a reused builder drops any earlier ssrc.
     */
    public final void resetSsrc() {
        copyOnWrite();
        ((LivekitModels$VideoLayer) this.instance).setSsrc(0);
    }

    public final void setQuality2(VideoQuality videoQuality) {
        copyOnWrite();
        ((LivekitModels$VideoLayer) this.instance).setQuality(videoQuality);
    }

    /**
     * Width, height and bitrate are stored as given, with no check on sign or range.
     */
    public final void setWidth2(int i) {
        copyOnWrite();
        ((LivekitModels$VideoLayer) this.instance).setWidth(i);
    }

    public final void setHeight2(int i) {
        copyOnWrite();
        ((LivekitModels$VideoLayer) this.instance).setHeight(i);
    }

    public final void setBitrate2(int i) {
        copyOnWrite();
        ((LivekitModels$VideoLayer) this.instance).setBitrate(i);
    }

    public VideoLayerBuilder(GeneratedMessageLite defaultInstance) {
        super(defaultInstance);
    }
}
