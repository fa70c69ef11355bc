/*
 * Builds the POST request that sends an SDP answer for one RTC session. encode produces the JSON
 * body that carries the answer, and decode reads the reply as an RTCAnswerResponse.
 */
package com.solvidor.clientcore.core.actions

import com.solvidor.clientcore.core.middlewares.http.CSEndPoints
import com.solvidor.clientcore.core.middlewares.http.HTTPClient
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

internal data class RTCAnswerRequest(
    val cid: String,
    val mid: String,
    val rtc_id: String,
    val sdp: String
) : ApiRequest {
    override val verb: HTTPClient.HTTPMethod = HTTPClient.HTTPMethod.POST

    /**
     * The endpoint is built from cid and rtc_id only, so mid and sdp travel in the body.
     */
    override val path: CSEndPoints = CSEndPoints.RTCAnswer(cid, rtc_id)

    @Serializable
    data class RtcAnswerBody(val answer: String)

    @Serializable
    class Body(
        val originating_session: String,
        val from: String,
        val body: RtcAnswerBody
    )

    /**
     * Nests sdp as {"answer": sdp} under body, sends mid as from, and passes the caller's session
     * id through as originating_session.
     */
    override fun encode(encoder: Json, originatingSessionId: String): String = encoder.encodeToString(
        Body(originatingSessionId, mid, RtcAnswerBody(sdp))
    )

    override fun decode(data: String, decoder: Json): ApiResponse {
        return decoder.decodeFromString<RTCAnswerResponse>(data)
    }
}
