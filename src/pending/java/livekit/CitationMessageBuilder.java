/*
 * Protobuf-lite builder with no setters, implementing CitationMessageOrBuilder as its read-side
 * type.
 */
package livekit;

import com.google.protobuf.GeneratedMessageLite;

public final class CitationMessageBuilder extends GeneratedMessageLite.Builder implements CitationMessageOrBuilder {

   public CitationMessageBuilder(GeneratedMessageLite defaultInstance) {
      super(defaultInstance);
   }

}
