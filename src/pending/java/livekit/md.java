/*
 * Six request cases plus REQUEST_NOT_SET; reordering them changes their ordinal() values.
 */
package livekit;

public enum md {
    TRICKLE,
    ADD_TRACK,
    MUTE,
    UPDATE_METADATA,
    UPDATE_AUDIO_TRACK,
    UPDATE_VIDEO_TRACK,
    REQUEST_NOT_SET;
}
