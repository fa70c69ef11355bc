/*
 * Empty interface implemented by the u1 builder; it declares nothing beyond MessageLiteOrBuilder.
 */
package livekit;

import com.google.protobuf.MessageLiteOrBuilder;

public interface v1 extends MessageLiteOrBuilder {
}
