/*
 * Protobuf-lite builder adding no setters, implementing MemoMessageOrBuilder as its read-side
 * type.
 */
package livekit;

import com.google.protobuf.GeneratedMessageLite;

public final class MemoMessageBuilder extends GeneratedMessageLite.Builder implements MemoMessageOrBuilder {

   public MemoMessageBuilder(GeneratedMessageLite defaultInstance) {
      super(defaultInstance);
   }

}
