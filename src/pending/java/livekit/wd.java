/*
 * Names which scenario is set, such as a speaker update, node failure or migration, with
 * SCENARIO_NOT_SET meaning none is.
 */
package livekit;

public enum wd {
    SPEAKER_UPDATE,
    NODE_FAILURE,
    MIGRATION,
    SERVER_LEAVE,
    SWITCH_CANDIDATE_PROTOCOL,
    SUBSCRIBER_BANDWIDTH,
    DISCONNECT_SIGNAL_ON_RESUME,
    DISCONNECT_SIGNAL_ON_RESUME_NO_MESSAGES,
    LEAVE_REQUEST_FULL_RECONNECT,
    SCENARIO_NOT_SET
}
