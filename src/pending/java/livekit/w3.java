/*
 * Empty interface implemented by the u3 builder, adding nothing to MessageLiteOrBuilder.
 */
package livekit;

import com.google.protobuf.MessageLiteOrBuilder;

public interface w3 extends MessageLiteOrBuilder {
}
