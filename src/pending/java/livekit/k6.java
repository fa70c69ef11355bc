/*
 * Marker interface adding no methods to MessageLiteOrBuilder; the builder j6 implements it.
 */
package livekit;

public interface k6
extends com.google.protobuf.MessageLiteOrBuilder {}
