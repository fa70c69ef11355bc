package com.solvidor.clientcore.core.api.errors

/**
 * Set by toSolvidorError. HTTP client errors and ServiceTempNotAvailable both become NETWORK_ERROR.
 */
enum class SolvidorErrorType {
    CS_ERROR,
    SESSION_ERROR,
    INTERNAL_ERROR,
    NETWORK_ERROR,
    UNKNOWN_ERROR
}
