/*
 * Protobuf-lite builder with no setters of its own, exposing only the inherited copy-on-write
 * builder behaviour.
 */
package livekit;

import com.google.protobuf.GeneratedMessageLite;

public final class AttachmentMessageBuilder extends GeneratedMessageLite.Builder implements AttachmentMessageOrBuilder {

   public AttachmentMessageBuilder(GeneratedMessageLite defaultInstance) {
      super(defaultInstance);
   }

}
