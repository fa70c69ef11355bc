/*
 * Protobuf-lite builder adding no setters; it only passes its default instance to the inherited
 * builder.
 */
package livekit;

import com.google.protobuf.GeneratedMessageLite;

public final class AppendixMessageBuilder extends GeneratedMessageLite.Builder implements AppendixMessageOrBuilder {

   public AppendixMessageBuilder(GeneratedMessageLite defaultInstance) {
      super(defaultInstance);
   }

}
