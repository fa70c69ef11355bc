/*
 * Two constants: VP8_MUNGER, or CODECMUNGER_NOT_SET when no variant is chosen.
 */
package livekit;

public enum CodecMungerCase {
    VP8_MUNGER,
    CODECMUNGER_NOT_SET
}
