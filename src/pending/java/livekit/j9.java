/*
 * Two named cases plus VALUE_NOT_SET; reordering them changes each constant's ordinal() value.
 */
package livekit;

public enum j9 {
    PAYLOAD,
    ERROR,
    VALUE_NOT_SET;
}
