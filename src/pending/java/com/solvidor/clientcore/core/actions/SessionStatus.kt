/*
 * Models a session as one of three states sharing nullable id, reason, user and apiKey accessors,
 * so callers can read them without casting; None holds nothing, Active guarantees id, user and
 * apiKey, and Inactive may keep any of them.
 */
package com.solvidor.clientcore.core.actions

import com.solvidor.clientcore.core.api.SessionErrorReason
import com.solvidor.clientcore.core.reducers.SessionUser

internal sealed class SessionStatus {
    abstract val id: String?
    abstract val reason: SessionErrorReason?
    abstract val user: SessionUser?
    abstract val apiKey: String?

    object None : SessionStatus() {
        override val id: String? = null
        override val reason: SessionErrorReason? = null
        override val user: SessionUser? = null
        override val apiKey: String? = null
    }

    /**
     * reason stays nullable and defaults to null, so an active session can still carry an error
     * reason.
     */
    data class Active(
        override val id: String,
        override val user: SessionUser,
        override val reason: SessionErrorReason? = null,
        override val apiKey: String,
    ) : SessionStatus()

    data class Inactive(
        override val id: String? = null,
        override val user: SessionUser? = null,
        override val reason: SessionErrorReason? = null,
        override val apiKey: String? = null
    ) : SessionStatus()
}
