/*
 * Empty interface implemented by the s6 builder; it adds nothing to MessageLiteOrBuilder.
 */
package livekit;

import com.google.protobuf.MessageLiteOrBuilder;

public interface t6 extends MessageLiteOrBuilder {
}
