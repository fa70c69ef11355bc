/*
 * Builds a DataPacket message; each method calls copyOnWrite so that a packet already built stays
 * untouched, then hands one value to the packet held in instance. The setters overwrite a single
 * field each, while b passes one identity per call to addDestinationIdentities, so callers invoke
 * it once for each destination.
 */
package livekit;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class l7
extends com.google.protobuf.GeneratedMessageLite.Builder
implements MessageLiteOrBuilder {
    public l7 (GeneratedMessageLite generatedMessageLite) {
        super(generatedMessageLite);
    }

    public final void b(String identity) {
        copyOnWrite();
        ((LivekitModels$DataPacket) instance).addDestinationIdentities(identity);
    }

    /**
     * Has no parameter and always sets the kind to m7.RELIABLE.
     */
    public final void c() {
        copyOnWrite();
        ((LivekitModels$DataPacket) instance).setKind(m7.RELIABLE);
    }

    public final void e(LivekitMetrics$MetricsBatch batch) {
        copyOnWrite();
        ((LivekitModels$DataPacket) instance).setMetrics(batch);
    }

    public final void f(LivekitModels$RpcAck ack) {
        copyOnWrite();
        ((LivekitModels$DataPacket) instance).setRpcAck(ack);
    }

    public final void g(LivekitModels$RpcResponse response) {
        copyOnWrite();
        ((LivekitModels$DataPacket) instance).setRpcResponse(response);
    }

    public final void i(int sequence) {
        copyOnWrite();
        ((LivekitModels$DataPacket) instance).setSequence(sequence);
    }
}
