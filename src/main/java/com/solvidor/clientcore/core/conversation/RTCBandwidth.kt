/*
 * Serializable record of bytes in and bytes out as plain integers.
 */
package com.solvidor.clientcore.core.conversation

import kotlinx.serialization.Serializable

@Serializable
internal data class RTCBandwidth(val bytes_in: Int, val bytes_out: Int)
