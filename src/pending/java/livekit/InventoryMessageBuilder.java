/*
 * Protobuf-lite builder with no setters of its own, typed through InventoryMessageOrBuilder as its
 * read-side interface.
 */
package livekit;

import com.google.protobuf.GeneratedMessageLite;

public final class InventoryMessageBuilder extends GeneratedMessageLite.Builder implements InventoryMessageOrBuilder {

   public InventoryMessageBuilder(GeneratedMessageLite defaultInstance) {
      super(defaultInstance);
   }

}
