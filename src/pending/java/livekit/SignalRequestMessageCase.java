/*
 * Seventeen case constants, several named like SignalRequestBuilder setters, followed by
 * MESSAGE_NOT_SET.
 */
package livekit;

public enum SignalRequestMessageCase {


   OFFER,
   ANSWER,
   TRICKLE,
   ADD_TRACK,
   MUTE,
   SUBSCRIPTION,
   TRACK_SETTING,
   LEAVE,
   UPDATE_LAYERS,
   SUBSCRIPTION_PERMISSION,
   SYNC_STATE,
   SIMULATE,
   PING,
   UPDATE_METADATA,
   PING_REQ,
   UPDATE_AUDIO_TRACK,
   UPDATE_VIDEO_TRACK,
   MESSAGE_NOT_SET;

}
