/*
 * Values that tell which result is set: stream, file, segments, or none.
 */
package livekit;

public enum EgressResultCase {
    STREAM,
    FILE,
    SEGMENTS,
    RESULT_NOT_SET
}
