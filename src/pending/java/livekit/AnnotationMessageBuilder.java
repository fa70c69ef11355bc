/*
 * Protobuf-lite builder with no setters of its own, typed through AnnotationMessageOrBuilder; all
 * its behaviour is inherited.
 */
package livekit;

import com.google.protobuf.GeneratedMessageLite;

public final class AnnotationMessageBuilder extends GeneratedMessageLite.Builder implements AnnotationMessageOrBuilder {

   public AnnotationMessageBuilder(GeneratedMessageLite defaultInstance) {
      super(defaultInstance);
   }

}
