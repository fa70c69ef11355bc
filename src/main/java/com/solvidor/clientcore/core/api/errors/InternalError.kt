package com.solvidor.clientcore.core.api.errors

/**
 * Sealed, so every subclass is in this package. toSolvidorError maps them to INTERNAL_ERROR.
 */
sealed class InternalError(val code: String, override val message: String, override val cause: Exception? = null) : Exception(message, cause)
