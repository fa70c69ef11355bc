/*
 * Three constants: two alternatives plus OPTIONS_NOT_SET for when neither is chosen.
 */
package livekit;

public enum AdvancedOrPresetCase {
    PRESET,
    ADVANCED,
    OPTIONS_NOT_SET
}
