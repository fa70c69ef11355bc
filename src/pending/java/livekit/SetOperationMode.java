/*
 * Three constants: REPLACE, UPDATE, or ACTION_NOT_SET when no action is chosen.
 */
package livekit;

public enum SetOperationMode {
    REPLACE,
    UPDATE,
    ACTION_NOT_SET
}
