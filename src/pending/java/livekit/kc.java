/*
 * Marker interface adding no methods to MessageLiteOrBuilder; the builder jc implements it.
 */
package livekit;

public interface kc
extends com.google.protobuf.MessageLiteOrBuilder {}
