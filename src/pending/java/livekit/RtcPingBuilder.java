/*
 * Builder for a ping message with two long fields, timestamp and rtt. Each setter makes the
 * wrapped message private with copyOnWrite, then stores the value unchanged.
 */
package livekit;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class RtcPingBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    public final void setTimestamp2(long j) {
        copyOnWrite();
        ((LivekitRtc$Ping) this.instance).setTimestamp(j);
    }

    public final void setRtt2(long j) {
        copyOnWrite();
        ((LivekitRtc$Ping) this.instance).setRtt(j);
    }

    public RtcPingBuilder(GeneratedMessageLite defaultInstance) {
        super(defaultInstance);
    }
}
