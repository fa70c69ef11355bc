/*
 * Three constants: REPLACE, UPDATE, or ACTION_NOT_SET when neither is chosen.
 */
package livekit;

public enum SetOperationAction {
    REPLACE,
    UPDATE,
    ACTION_NOT_SET
}
