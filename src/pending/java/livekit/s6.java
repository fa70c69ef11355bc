/*
 * Fills in a LivekitMetrics$MetricSample: b sets the millisecond timestamp and c the float value,
 * each on the builder's held instance.
 */
package livekit;

import com.google.protobuf.GeneratedMessageLite;

/* Builder for LivekitMetrics$MetricSample. */
public final class s6 extends GeneratedMessageLite.Builder implements t6 {
    public final void b(long timestampMs) {
        // copyOnWrite runs first so that a sample already returned by build is copied rather than
        // changed by the setter.
        copyOnWrite();
        ((LivekitMetrics$MetricSample) this.instance).setTimestampMs(timestampMs);
    }

    public final void c(float value) {
        copyOnWrite();
        ((LivekitMetrics$MetricSample) this.instance).setValue(value);
    }

    public s6(GeneratedMessageLite message) {
        super(message);
    }
}
