/*
 * Builds a LivekitMetrics$TimeSeriesMetric: b appends samples, while c, e, f and g store int
 * values for the label, participant identity, rid and track sid. Each method first ensures the
 * held message may be written and then writes straight to it, so the calls can come in any order.
 */
package livekit;

import com.google.protobuf.GeneratedMessageLite;

import java.util.List;

/* Builder for LivekitMetrics$TimeSeriesMetric. */
public final class w6 extends GeneratedMessageLite.Builder implements x6 {
    public final void b(List list) {
        // Copying before the write keeps a metric that build returned earlier unchanged.
        copyOnWrite();
        ((LivekitMetrics$TimeSeriesMetric) this.instance).addAllSamples(list);
    }

    /**
     * The label, participant identity, rid and track sid setters all take an int, so callers pass
     * numbers rather than text.
     */
    public final void c(int label) {
        copyOnWrite();
        ((LivekitMetrics$TimeSeriesMetric) this.instance).setLabel(label);
    }

    public final void e(int participantIdentity) {
        copyOnWrite();
        ((LivekitMetrics$TimeSeriesMetric) this.instance).setParticipantIdentity(participantIdentity);
    }

    public final void f(int rid) {
        copyOnWrite();
        ((LivekitMetrics$TimeSeriesMetric) this.instance).setRid(rid);
    }

    public final void g(int trackSid) {
        copyOnWrite();
        ((LivekitMetrics$TimeSeriesMetric) this.instance).setTrackSid(trackSid);
    }

    public w6(GeneratedMessageLite message) {
        super(message);
    }
}
