/*
 * Marker interface adding no methods to MessageLiteOrBuilder; the builder m9 implements it.
 */
package livekit;

public interface n9
extends com.google.protobuf.MessageLiteOrBuilder {}
