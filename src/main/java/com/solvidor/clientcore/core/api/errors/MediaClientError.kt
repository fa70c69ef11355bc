package com.solvidor.clientcore.core.api.errors

/**
 * Unlike InternalError, the cause is a Throwable. toSolvidorError maps these to INTERNAL_ERROR too.
 */
sealed class MediaClientError(val code: String, override val message: String, override val cause: Throwable? = null) : Exception(message, cause) {
    protected companion object {
        const val UNKNOWN_FAILURE = "Unknown failure"
    }
}
