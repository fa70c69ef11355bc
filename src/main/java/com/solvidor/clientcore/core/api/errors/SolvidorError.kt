/*
 * The public error toSolvidorError returns; type defaults to UNKNOWN_ERROR and code may be null.
 */
package com.solvidor.clientcore.core.api.errors

class SolvidorError(
    val type: SolvidorErrorType = SolvidorErrorType.UNKNOWN_ERROR,
    val code: String? = null,
    message: String? = null,
    cause: Throwable? = null,
) : Exception(message, cause)
