/*
 * A serializable response holding an rtc_id and an SDP string, usable as an ApiResponse.
 */
package com.solvidor.clientcore.core.actions

import kotlinx.serialization.Serializable

@Serializable
data class PostLeg(val rtc_id: String, val sdp: String) : ApiResponse
