/*
 * Values that tell which of five request kinds is set, plus a none-set value.
 */
package livekit;

public enum EgressRequestCase {
    ROOM_COMPOSITE,
    WEB,
    PARTICIPANT,
    TRACK_COMPOSITE,
    TRACK,
    REQUEST_NOT_SET
}
