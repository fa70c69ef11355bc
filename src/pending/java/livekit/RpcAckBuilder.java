/*
 * Builder for an RPC acknowledgement that sets only the request id. It calls copyOnWrite first, so
 * messages already built stay unchanged.
 */
package livekit;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class RpcAckBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    public final void setRequestId2(String str) {
        copyOnWrite();
        ((LivekitModels$RpcAck) this.instance).setRequestId(str);
    }

    public RpcAckBuilder(GeneratedMessageLite defaultInstance) {
        super(defaultInstance);
    }
}
