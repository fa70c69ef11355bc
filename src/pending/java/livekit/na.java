/*
 * Marker interface adding no methods to MessageLiteOrBuilder; the builder ma implements it.
 */
package livekit;

public interface na
extends com.google.protobuf.MessageLiteOrBuilder {}
