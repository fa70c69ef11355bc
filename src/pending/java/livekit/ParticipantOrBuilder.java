/*
 * Marker interface extending MessageLiteOrBuilder; it declares no members of its own.
 */
package livekit;

import com.google.protobuf.MessageLiteOrBuilder;

public interface ParticipantOrBuilder extends MessageLiteOrBuilder {
}
