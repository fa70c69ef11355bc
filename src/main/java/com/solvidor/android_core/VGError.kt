package com.solvidor.android_core

import com.solvidor.clientcore.core.api.errors.SolvidorError
import com.solvidor.clientcore.core.api.errors.SolvidorErrorType

/**
 * Takes type, code, message and cause from the wrapped SolvidorError, so callers can branch on type
 * and code.
 */
class VGError @InternalSolvidorAPI constructor(solvidorError: SolvidorError): Exception(solvidorError.message, solvidorError.cause) {
    val type: SolvidorErrorType = solvidorError.type
    val code = solvidorError.code
    override val message = solvidorError.message
    override val cause = solvidorError.cause
}
