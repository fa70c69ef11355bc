/*
 * Marker interface extending MessageLiteOrBuilder, with no methods added.
 */
package livekit;

import com.google.protobuf.MessageLiteOrBuilder;

public interface RoomOrBuilder extends MessageLiteOrBuilder {
}
