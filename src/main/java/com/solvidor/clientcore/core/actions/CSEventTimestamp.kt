/*
 * Serializable record of created, updated and deleted timestamps, each optional and defaulting to
 * null.
 */
package com.solvidor.clientcore.core.actions

import kotlinx.serialization.Serializable

@Serializable
internal data class CSEventTimestamp(val created: String? = null, val updated: String? = null, val deleted: String? = null)
