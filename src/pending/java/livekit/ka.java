/*
 * Marker interface that adds no methods to MessageLiteOrBuilder; it only tags types.
 */
package livekit;

public interface ka
extends com.google.protobuf.MessageLiteOrBuilder {}
