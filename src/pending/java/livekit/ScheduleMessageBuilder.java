/*
 * Protobuf-lite builder with no setters, implementing ScheduleMessageOrBuilder as its read-side
 * type.
 */
package livekit;

import com.google.protobuf.GeneratedMessageLite;

public final class ScheduleMessageBuilder extends GeneratedMessageLite.Builder implements ScheduleMessageOrBuilder {

   public ScheduleMessageBuilder(GeneratedMessageLite defaultInstance) {
      super(defaultInstance);
   }

}
