/*
 * Protobuf-lite builder with no setters of its own, typed through DirectiveMessageOrBuilder as its
 * read-side interface.
 */
package livekit;

import com.google.protobuf.GeneratedMessageLite;

public final class DirectiveMessageBuilder extends GeneratedMessageLite.Builder implements DirectiveMessageOrBuilder {

   public DirectiveMessageBuilder(GeneratedMessageLite defaultInstance) {
      super(defaultInstance);
   }

}
