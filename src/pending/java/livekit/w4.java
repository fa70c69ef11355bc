/*
 * Empty interface implemented by the v4 builder; it declares no methods beyond
 * MessageLiteOrBuilder.
 */
package livekit;

import com.google.protobuf.MessageLiteOrBuilder;

public interface w4 extends MessageLiteOrBuilder {
}
