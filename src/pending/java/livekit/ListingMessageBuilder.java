/*
 * Protobuf-lite builder adding no setters, implementing ListingMessageOrBuilder as its read-side
 * type.
 */
package livekit;

import com.google.protobuf.GeneratedMessageLite;

public final class ListingMessageBuilder extends GeneratedMessageLite.Builder implements ListingMessageOrBuilder {

   public ListingMessageBuilder(GeneratedMessageLite defaultInstance) {
      super(defaultInstance);
   }

}
