/*
 * A second session-description builder with no setters, typed through SessionDescriptionOrBuilder
 * rather than the plain lite interface.
 */
package livekit;

import com.google.protobuf.GeneratedMessageLite;

public final class SessionDescriptionLiteBuilder extends GeneratedMessageLite.Builder implements SessionDescriptionOrBuilder {

   public SessionDescriptionLiteBuilder(GeneratedMessageLite defaultInstance) {
      super(defaultInstance);
   }

}
