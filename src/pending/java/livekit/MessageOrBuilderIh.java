/*
 * Marker interface that extends MessageLiteOrBuilder and declares no methods.
 */
package livekit;

import com.google.protobuf.MessageLiteOrBuilder;

public interface MessageOrBuilderIh extends MessageLiteOrBuilder {
}
