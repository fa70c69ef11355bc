/*
 * Values that tell which output is set: file, stream, segments, or none.
 */
package livekit;

public enum EgressOutputCase {
    FILE,
    STREAM,
    SEGMENTS,
    OUTPUT_NOT_SET
}
