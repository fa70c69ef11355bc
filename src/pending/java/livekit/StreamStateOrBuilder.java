/*
 * Marker interface extending MessageLiteOrBuilder, adding no members of its own.
 */
package livekit;

import com.google.protobuf.MessageLiteOrBuilder;

public interface StreamStateOrBuilder extends MessageLiteOrBuilder {
}
