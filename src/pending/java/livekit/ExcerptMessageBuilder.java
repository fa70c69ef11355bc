/*
 * Bare protobuf-lite builder: no setters, plain MessageLiteOrBuilder, and every operation
 * inherited from GeneratedMessageLite.Builder.
 */
package livekit;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class ExcerptMessageBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {

   public ExcerptMessageBuilder(GeneratedMessageLite defaultInstance) {
      super(defaultInstance);
   }

}
