package com.solvidor.clientcore

/**
 * Build-time constants. releaseVersion is a fixed literal with no runtime lookup.
 */
internal object BuildKonfig {
    /**
     * Returns the name of the release/version
     */
    val releaseVersion: String = "2.0.0-dev"
}
