/*
 * Three constants: PRESET, OPTIONS, or ENCODINGOPTIONS_NOT_SET when neither is chosen.
 */
package livekit;

public enum EncodingOptionsCase3 {
    PRESET,
    OPTIONS,
    ENCODINGOPTIONS_NOT_SET
}
