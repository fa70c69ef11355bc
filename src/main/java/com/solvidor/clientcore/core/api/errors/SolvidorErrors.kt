@file:JvmName("SolvidorErrorKt")

package com.solvidor.clientcore.core.api.errors

import com.solvidor.clientcore.core.actions.CSError
import com.solvidor.clientcore.core.actions.SessionError
import com.solvidor.clientcore.core.middlewares.http.HTTPClientError

/**
 * Any e that is not an Exception, null included, is reported as UnexpectedNullValue. The result
 * argument is always null.
 */
internal fun <T> invokeCallbackWithError(
    e: Any?, callback: (Exception, T?) -> Unit
) = when (e) {
    is Exception -> callback(e.toSolvidorError(), null)
    else -> callback(UnexpectedNullValue().toSolvidorError(), null)
}

/**
 * Adapts the single-argument callback so both overloads share one mapping path.
 */
internal fun invokeCallbackWithError(
    e: Any?, callback: (Exception) -> Unit
) = invokeCallbackWithError<Unit>(e) { exception, _ -> callback(exception) }

/**
 * Branches are tried in order, so a subtype must come before its parent. A SolvidorError passes
 * through unchanged. Otherwise the original exception becomes the cause when it has none, so it
 * stays reachable.
 */
internal fun Exception.toSolvidorError() = when (this) {
    is SolvidorError -> this
    is SessionError -> SolvidorError(
        type = SolvidorErrorType.SESSION_ERROR,
        code = code,
        message = message,
        cause = cause ?: this
    )

    is CSError -> SolvidorError(
        type = SolvidorErrorType.CS_ERROR,
        code = code,
        message = message,
        cause = cause ?: this
    )

    is HTTPClientError -> SolvidorError(
        type = SolvidorErrorType.NETWORK_ERROR,
        /*
         * HTTP Errors don't have a canonical internal error code.
         */
        code = null,
        message = message,
        cause = cause ?: this
    )

    // MUST be checked before InternalError
    is ServiceTempNotAvailable -> SolvidorError(
        type = SolvidorErrorType.NETWORK_ERROR,
        code = code,
        message = message,
        cause = cause ?: this
    )

    is InternalError -> SolvidorError(
        type = SolvidorErrorType.INTERNAL_ERROR,
        code = code,
        message = message,
        cause = cause ?: this
    )

    is MediaClientError -> SolvidorError(
        type = SolvidorErrorType.INTERNAL_ERROR,
        code = code,
        message = message,
        cause = cause ?: this
    )

    else -> SolvidorError(
        type = SolvidorErrorType.UNKNOWN_ERROR,
        /*
         * Unknown errors don't have a canonical internal error code either.
         */
        code = null,
        message = message,
        cause = cause ?: this
    )
}
