/*
 * Marker interface that adds no methods to MessageLiteOrBuilder; it only tags types.
 */
package livekit;

public interface j7
extends com.google.protobuf.MessageLiteOrBuilder {}
