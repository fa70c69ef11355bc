package com.solvidor.clientcore.core.actions

/**
 * An error if the request encounters a permission related error.
 *
 * @param code The error code.
 * @param message The error message.
 */
data class AuthorizationError(
    override val code: String = "system:error:permission",
    override val message: String = "Permission denied. Please provide a valid token.",
) : SessionConnectError(code, message)
