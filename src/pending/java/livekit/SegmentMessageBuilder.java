/*
 * Bare protobuf-lite builder with no setters, implementing plain MessageLiteOrBuilder; every
 * operation is inherited from GeneratedMessageLite.Builder.
 */
package livekit;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class SegmentMessageBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {

   public SegmentMessageBuilder(GeneratedMessageLite defaultInstance) {
      super(defaultInstance);
   }

}
