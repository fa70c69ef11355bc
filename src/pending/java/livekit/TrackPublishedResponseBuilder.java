/*
 * Fills a LivekitRtc$TrackPublishedResponse with a cid string and a LivekitModels$TrackInfo,
 * copying the message before each write.
 */
package livekit;

import com.google.protobuf.GeneratedMessageLite;

public final class TrackPublishedResponseBuilder extends GeneratedMessageLite.Builder implements TrackPublishedResponseOrBuilder {


   public final void setCid(String str) {
      this.copyOnWrite();
      ((LivekitRtc$TrackPublishedResponse) this.instance).setCid(str);
   }

   /**
    * Stores the given finished TrackInfo; no builder is built here, unlike
    * SignalRequestBuilder.setAddTrack.
    */
   public final void setTrack(LivekitModels$TrackInfo trackInfo) {
      this.copyOnWrite();
      ((LivekitRtc$TrackPublishedResponse) this.instance).setTrack(trackInfo);
   }

   public TrackPublishedResponseBuilder(GeneratedMessageLite defaultInstance) {
      super(defaultInstance);
   }

}
