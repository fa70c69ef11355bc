/*
 * Assembles a LivekitModels$ParticipantTracks by setting the participant sid and appending track
 * sids one at a time, with a count read in between.
 */
package livekit;

import com.google.protobuf.GeneratedMessageLite;

public final class ParticipantTracksBuilder extends GeneratedMessageLite.Builder implements ParticipantTracksOrBuilder {


   /**
    * Copies on write, then appends one sid; on a fresh builder, two calls make getTrackSidsCount
    * return 2.
    */
   public final void addTrackSids(String str) {
      this.copyOnWrite();
      ((LivekitModels$ParticipantTracks) this.instance).addTrackSids(str);
   }

   /**
    * Only reads the message, so it skips copyOnWrite.
    */
   public final int getTrackSidsCount() {
      return ((LivekitModels$ParticipantTracks) this.instance).getTrackSidsCount();
   }

   public final void setParticipantSid(String str) {
      this.copyOnWrite();
      ((LivekitModels$ParticipantTracks) this.instance).setParticipantSid(str);
   }

   public ParticipantTracksBuilder(GeneratedMessageLite defaultInstance) {
      super(defaultInstance);
   }

}
