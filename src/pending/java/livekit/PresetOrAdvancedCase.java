/*
 * Three constants: PRESET, ADVANCED, or OPTIONS_NOT_SET when neither is chosen.
 */
package livekit;

public enum PresetOrAdvancedCase {
    PRESET,
    ADVANCED,
    OPTIONS_NOT_SET
}
