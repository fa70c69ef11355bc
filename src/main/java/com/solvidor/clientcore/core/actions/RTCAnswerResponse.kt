/*
 * Holds the id read from the RTC answer reply.
 */
package com.solvidor.clientcore.core.actions

import kotlinx.serialization.Serializable

@Serializable
internal data class RTCAnswerResponse(val id: String) : ApiResponse
