/*
 * Values that tell which options are set: preset, advanced, or none.
 */
package livekit;

public enum PresetOptionsCase {
    PRESET,
    ADVANCED,
    OPTIONS_NOT_SET
}
