/*
 * Marker interface adding no methods to MessageLiteOrBuilder; the builder j4 implements it.
 */
package livekit;

public interface l4
extends com.google.protobuf.MessageLiteOrBuilder {}
