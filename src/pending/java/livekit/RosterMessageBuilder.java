/*
 * Protobuf-lite builder adding no setters, implementing RosterMessageOrBuilder as its read-side
 * type.
 */
package livekit;

import com.google.protobuf.GeneratedMessageLite;

public final class RosterMessageBuilder extends GeneratedMessageLite.Builder implements RosterMessageOrBuilder {

   public RosterMessageBuilder(GeneratedMessageLite defaultInstance) {
      super(defaultInstance);
   }

}
