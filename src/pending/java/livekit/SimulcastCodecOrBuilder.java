/*
 * Marker interface extending MessageLiteOrBuilder; it declares no members.
 */
package livekit;

import com.google.protobuf.MessageLiteOrBuilder;

public interface SimulcastCodecOrBuilder extends MessageLiteOrBuilder {
}
