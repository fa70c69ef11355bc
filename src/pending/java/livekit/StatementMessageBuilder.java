/*
 * Protobuf-lite builder with no setters of its own, typed through StatementMessageOrBuilder as its
 * read-side interface.
 */
package livekit;

import com.google.protobuf.GeneratedMessageLite;

public final class StatementMessageBuilder extends GeneratedMessageLite.Builder implements StatementMessageOrBuilder {

   public StatementMessageBuilder(GeneratedMessageLite defaultInstance) {
      super(defaultInstance);
   }

}
