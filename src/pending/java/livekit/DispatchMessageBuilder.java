/*
 * Protobuf-lite builder adding no setters, implementing DispatchMessageOrBuilder as its read-side
 * type.
 */
package livekit;

import com.google.protobuf.GeneratedMessageLite;

public final class DispatchMessageBuilder extends GeneratedMessageLite.Builder implements DispatchMessageOrBuilder {

   public DispatchMessageBuilder(GeneratedMessageLite defaultInstance) {
      super(defaultInstance);
   }

}
