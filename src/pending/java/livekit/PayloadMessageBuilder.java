package livekit;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Bare protobuf-lite builder with no setters, implementing plain MessageLiteOrBuilder; every
 * operation is inherited from GeneratedMessageLite.Builder.
 */
public final class PayloadMessageBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {

   public PayloadMessageBuilder(GeneratedMessageLite defaultInstance) {
      super(defaultInstance);
   }

}
