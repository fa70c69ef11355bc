/*
 * Builds a LivekitMetrics$MetricsBatch: b appends entries to the str data list, c appends time
 * series, and e sets the millisecond timestamp, all on the builder's held instance.
 */
package livekit;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.ArrayList;
import java.util.List;

/* Builder for LivekitMetrics$MetricsBatch. */
public final class u6 extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    public final void b(ArrayList arrayList) {
        // Each setter calls copyOnWrite first, so a batch already handed out by build keeps its
        // contents.
        copyOnWrite();
        ((LivekitMetrics$MetricsBatch) this.instance).addAllStrData(arrayList);
    }

    /**
     * Appends to any time series added earlier instead of replacing them, so calling c twice keeps
     * both lists.
     */
    public final void c(List list) {
        copyOnWrite();
        ((LivekitMetrics$MetricsBatch) this.instance).addAllTimeSeries(list);
    }

    public final void e(long timestampMs) {
        copyOnWrite();
        ((LivekitMetrics$MetricsBatch) this.instance).setTimestampMs(timestampMs);
    }

    public u6(GeneratedMessageLite message) {
        super(message);
    }
}
