/*
 * Fills a LivekitRtc$DataChannelInfo with an int id and a string label, copying the message on
 * write before each set.
 */
package livekit;

import com.google.protobuf.GeneratedMessageLite;

public final class DataChannelInfoBuilder extends GeneratedMessageLite.Builder implements DataChannelInfoOrBuilder {


   public final void setId(int i) {
      this.copyOnWrite();
      ((LivekitRtc$DataChannelInfo) this.instance).setId(i);
   }

   public final void setLabel(String str) {
      this.copyOnWrite();
      ((LivekitRtc$DataChannelInfo) this.instance).setLabel(str);
   }

   /**
    * Must receive the DataChannelInfo default instance, since both setters cast instance to that
    * type.
    */
   public DataChannelInfoBuilder(GeneratedMessageLite defaultInstance) {
      super(defaultInstance);
   }

}
