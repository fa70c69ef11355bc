package livekit;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Protobuf-lite builder with no setters, implementing PetitionMessageOrBuilder as its read-side
 * type.
 */
public final class PetitionMessageBuilder extends GeneratedMessageLite.Builder implements PetitionMessageOrBuilder {

   public PetitionMessageBuilder(GeneratedMessageLite defaultInstance) {
      super(defaultInstance);
   }

}
