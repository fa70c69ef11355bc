/*
 * Builder for an RPC response that holds a request id, a payload string and a nested RpcError.
 * Each setter first calls copyOnWrite, so responses already built from this builder are not
 * changed.
 */
package livekit;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class RpcResponseBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    public final void setRequestId3(String str) {
        copyOnWrite();
        ((LivekitModels$RpcResponse) this.instance).setRequestId(str);
    }

    public final void setPayload2(String str) {
        copyOnWrite();
        ((LivekitModels$RpcResponse) this.instance).setPayload(str);
    }

    /**
     * Takes a finished error message as a whole; it can be made beforehand with RpcErrorBuilder.
     */
    public final void setError2(LivekitModels$RpcError livekitModels$RpcError) {
        copyOnWrite();
        ((LivekitModels$RpcResponse) this.instance).setError(livekitModels$RpcError);
    }

    public RpcResponseBuilder(GeneratedMessageLite defaultInstance) {
        super(defaultInstance);
    }
}
