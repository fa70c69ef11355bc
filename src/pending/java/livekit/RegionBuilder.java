/*
 * Protobuf-lite builder seeded with the given message; all building methods are inherited, none
 * declared.
 */
package livekit;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class RegionBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    public RegionBuilder(GeneratedMessageLite lite) {
        super(lite);
    }
}
