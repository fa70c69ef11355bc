package com.solvidor.clientcore.core.api.models

/**
 * Possible statuses of a leg.
 */
enum class LegStatus {
    /**
     * These lowercase names are what name and valueOf use, so renaming changes both.
     */
    started,
    ringing,
    answered,
    completed,
    failed,
    busy,
    timeout,
    cancelled,
    rejected
}
