/*
 * Marker interface adding no methods to MessageLiteOrBuilder; the builder mc implements it.
 */
package livekit;

public interface nc
extends com.google.protobuf.MessageLiteOrBuilder {}
