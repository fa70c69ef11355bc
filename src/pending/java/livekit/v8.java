/*
 * Empty interface implemented by the u8 builder, adding nothing to MessageLiteOrBuilder.
 */
package livekit;

import com.google.protobuf.MessageLiteOrBuilder;

public interface v8 extends MessageLiteOrBuilder {
}
