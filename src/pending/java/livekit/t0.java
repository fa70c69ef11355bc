/*
 * Empty interface on top of MessageLiteOrBuilder, used purely as a type with no added methods.
 */
package livekit;

import com.google.protobuf.MessageLiteOrBuilder;

public interface t0 extends MessageLiteOrBuilder {
}
