/*
 * Builds a LivekitRtc$SessionDescription by passing each string setter through to the builder's
 * own copy of the message.
 */
package livekit;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class SessionDescriptionBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {


   /**
    * Copy-on-write comes first, so a message already returned by build() is left untouched by this
    * set.
    */
   public final void setSdp(String str) {
      this.copyOnWrite();
      ((LivekitRtc$SessionDescription) this.instance).setSdp(str);
   }

   public final void setType(String str) {
      this.copyOnWrite();
      ((LivekitRtc$SessionDescription) this.instance).setType(str);
   }

   public SessionDescriptionBuilder(GeneratedMessageLite defaultInstance) {
      super(defaultInstance);
   }

}
