/*
 * Empty interface implemented by the sc builder, adding no methods to MessageLiteOrBuilder.
 */
package livekit;

import com.google.protobuf.MessageLiteOrBuilder;

public interface tc extends MessageLiteOrBuilder {
}
