/*
 * Protobuf-lite builder seeded with the passed message; it declares nothing beyond a constructor
 * forwarding to the superclass.
 */
package livekit;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class SessionDescriptionBuilder2 extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    public SessionDescriptionBuilder2(GeneratedMessageLite lite) {
        super(lite);
    }
}
