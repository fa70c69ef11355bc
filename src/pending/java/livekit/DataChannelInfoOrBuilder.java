/*
 * Empty extension of MessageLiteOrBuilder, implemented by DataChannelInfoBuilder as its read-side
 * type.
 */
package livekit;

import com.google.protobuf.MessageLiteOrBuilder;

public interface DataChannelInfoOrBuilder extends MessageLiteOrBuilder {


}
