/*
 * Serializable wrapper that maps a JSON object's url field to a string.
 */
package com.solvidor.clientcore.core.actions

import kotlinx.serialization.Serializable

@Serializable
internal data class UrlObject(val url: String)
