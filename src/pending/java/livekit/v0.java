/*
 * Empty interface implemented by the u0 builder, adding no methods to MessageLiteOrBuilder.
 */
package livekit;

import com.google.protobuf.MessageLiteOrBuilder;

public interface v0 extends MessageLiteOrBuilder {
}
