/*
 * Marker interface extending MessageLiteOrBuilder; it has no members.
 */
package livekit;

import com.google.protobuf.MessageLiteOrBuilder;

public interface TrackInfoOrBuilder extends MessageLiteOrBuilder {
}
