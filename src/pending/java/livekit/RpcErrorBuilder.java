/*
 * Builder for an RPC error with an int code, a message string and a data string. Each setter calls
 * copyOnWrite before it writes into the wrapped message. The setters can be called in any order
 * and repeated, and the last write wins.
 */
package livekit;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class RpcErrorBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    /**
     * The code is stored as given; this builder does no range check.
     */
    public final void setCode2(int i) {
        copyOnWrite();
        ((LivekitModels$RpcError) this.instance).setCode(i);
    }

    public final void setMessage2(String str) {
        copyOnWrite();
        ((LivekitModels$RpcError) this.instance).setMessage(str);
    }

    public final void setData2(String str) {
        copyOnWrite();
        ((LivekitModels$RpcError) this.instance).setData(str);
    }

    public RpcErrorBuilder(GeneratedMessageLite defaultInstance) {
        super(defaultInstance);
    }
}
