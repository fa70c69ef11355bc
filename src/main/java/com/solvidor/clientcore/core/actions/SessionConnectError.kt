package com.solvidor.clientcore.core.actions

/**
 * A [SessionError] met while the session connects (or its socket stays connected).
 */
abstract class SessionConnectError(code: String, message: String) : SessionError(code, message)
