package com.solvidor.clientcore.core

import com.solvidor.clientcore.BuildKonfig

/**
 * The SDK's own version, as the build configured it.
 */
object SdkInfo {
    val version: String = BuildKonfig.releaseVersion
}
