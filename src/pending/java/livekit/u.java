/*
 * Names which message kind is set, from registration through job migration, with MESSAGE_NOT_SET
 * meaning none.
 */
package livekit;

public enum u {
    REGISTER,
    AVAILABILITY,
    UPDATE_WORKER,
    UPDATE_JOB,
    PING,
    SIMULATE_JOB,
    MIGRATE_JOB,
    MESSAGE_NOT_SET
}
