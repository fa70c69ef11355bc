/*
 * Fills a LivekitRtc$SignalRequest one field at a time. Every setter calls copyOnWrite before
 * casting instance to the request type and delegating to that type's own setter, so a request
 * already returned by build() is not changed by later calls. Two setters take sub-message builders
 * and build them on the spot. The rest take finished messages or a plain long.
 */
package livekit;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class SignalRequestBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {


   /**
    * Builds the AddTrackRequest at this call, so the request holds the sub-message as it stands
    * now; later edits to the passed builder are not seen here.
    */
   public final void setAddTrack(AddTrackRequestBuilder addTrackRequestBuilder) {
      this.copyOnWrite();
      LivekitRtc$SignalRequest signalRequest = (LivekitRtc$SignalRequest) this.instance;
      signalRequest.setAddTrack((LivekitRtc$AddTrackRequest) addTrackRequestBuilder.build());
   }

   public final void setAnswer(LivekitRtc$SessionDescription description) {
      this.copyOnWrite();
      ((LivekitRtc$SignalRequest) this.instance).setAnswer(description);
   }

   public final void setLeave(LivekitRtc$LeaveRequest leaveRequest) {
      this.copyOnWrite();
      ((LivekitRtc$SignalRequest) this.instance).setLeave(leaveRequest);
   }

   public final void setMute(LivekitRtc$MuteTrackRequest muteTrackRequest) {
      this.copyOnWrite();
      ((LivekitRtc$SignalRequest) this.instance).setMute(muteTrackRequest);
   }

   public final void setOffer(LivekitRtc$SessionDescription description) {
      this.copyOnWrite();
      ((LivekitRtc$SignalRequest) this.instance).setOffer(description);
   }

   public final void setPing(long j) {
      this.copyOnWrite();
      ((LivekitRtc$SignalRequest) this.instance).setPing(j);
   }

   public final void setPingReq(LivekitRtc$Ping ping) {
      this.copyOnWrite();
      ((LivekitRtc$SignalRequest) this.instance).setPingReq(ping);
   }

   public final void setSyncState(LivekitRtc$SyncState syncState) {
      this.copyOnWrite();
      ((LivekitRtc$SignalRequest) this.instance).setSyncState(syncState);
   }

   /**
    * Same pattern as setAddTrack: the settings builder is built at this call and only its result
    * is stored.
    */
   public final void setTrackSetting(UpdateTrackSettingsBuilder updateTrackSettingsBuilder) {
      this.copyOnWrite();
      LivekitRtc$SignalRequest signalRequest = (LivekitRtc$SignalRequest) this.instance;
      signalRequest.setTrackSetting((LivekitRtc$UpdateTrackSettings) updateTrackSettingsBuilder.build());
   }

   public final void setTrickle(LivekitRtc$TrickleRequest trickleRequest) {
      this.copyOnWrite();
      ((LivekitRtc$SignalRequest) this.instance).setTrickle(trickleRequest);
   }

   public final void setUpdateAudioTrack(LivekitRtc$UpdateLocalAudioTrack audioTrack) {
      this.copyOnWrite();
      ((LivekitRtc$SignalRequest) this.instance).setUpdateAudioTrack(audioTrack);
   }

   /**
    * The default instance passed in must be a SignalRequest, because every setter casts instance
    * to LivekitRtc$SignalRequest.
    */
   public SignalRequestBuilder(GeneratedMessageLite defaultInstance) {
      super(defaultInstance);
   }

}
