/*
 * Marker interface adding no methods to MessageLiteOrBuilder; the builder k3 implements it.
 */
package livekit;

public interface m3
extends com.google.protobuf.MessageLiteOrBuilder {}
