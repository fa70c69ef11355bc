/*
 * Fills a LivekitRtc$SyncState with offer, answer and subscription messages plus lists of data
 * channels, receive states and published tracks. Each method copies on write, then delegates to
 * the message.
 */
package livekit;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.ArrayList;

public final class SyncStateBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {


   /**
    * Appends every element after any added earlier; passing the same list twice stores its entries
    * twice. The two other list methods behave the same way.
    */
   public final void addDataChannels(ArrayList arrayList) {
      this.copyOnWrite();
      ((LivekitRtc$SyncState) this.instance).addAllDataChannels(arrayList);
   }

   public final void addDatachannelReceiveStates(ArrayList arrayList) {
      this.copyOnWrite();
      ((LivekitRtc$SyncState) this.instance).addAllDatachannelReceiveStates(arrayList);
   }

   public final void addPublishTracks(ArrayList arrayList) {
      this.copyOnWrite();
      ((LivekitRtc$SyncState) this.instance).addAllPublishTracks(arrayList);
   }

   /**
    * Takes a finished description; the offer and subscription setters likewise store the given
    * message directly.
    */
   public final void setAnswer(LivekitRtc$SessionDescription description) {
      this.copyOnWrite();
      ((LivekitRtc$SyncState) this.instance).setAnswer(description);
   }

   public final void setOffer(LivekitRtc$SessionDescription description) {
      this.copyOnWrite();
      ((LivekitRtc$SyncState) this.instance).setOffer(description);
   }

   public final void setSubscription(LivekitRtc$UpdateSubscription subscription) {
      this.copyOnWrite();
      ((LivekitRtc$SyncState) this.instance).setSubscription(subscription);
   }

   /**
    * Needs the SyncState default instance, since each method casts instance to
    * LivekitRtc$SyncState.
    */
   public SyncStateBuilder(GeneratedMessageLite defaultInstance) {
      super(defaultInstance);
   }

}
