/*
 * Marker interface adding no methods to MessageLiteOrBuilder; the builder m1 implements it.
 */
package livekit;

public interface n1
extends com.google.protobuf.MessageLiteOrBuilder {}
