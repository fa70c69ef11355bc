package com.solvidor.clientcore.core.api

/**
 * Various severity levels for logging.
 */
enum class LoggingLevel(val sev: String) {
    /**
     * Verbose logging.
     */
    Verbose("Verbose"),

    /**
     * Debug logging.
     */
    Debug("Debug"),

    /**
     * Info logging.
     */
    Info("Info"),

    /**
     * Warn logging.
     */
    Warn("Warn"),

    /**
     * Error logging.
     */
    Error("Error"),

    /**
     * Assert logging.
     */
    Assert("Assert")
}
