/*
 * Empty interface implemented by the ta builder; it adds nothing to MessageLiteOrBuilder.
 */
package livekit;

import com.google.protobuf.MessageLiteOrBuilder;

public interface ua extends MessageLiteOrBuilder {
}
