/*
 * Protobuf lite builder that declares nothing beyond its constructor, which takes the starting
 * default message.
 */
package livekit;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class lf
extends com.google.protobuf.GeneratedMessageLite.Builder
implements MessageLiteOrBuilder {
    public lf (GeneratedMessageLite instance) {
        super(instance);
    }
}
