package com.solvidor.clientcore.core.actions

import com.solvidor.clientcore.core.middlewares.http.CSEndPoints
import com.solvidor.clientcore.core.middlewares.http.HTTPClient
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * [ApiRequest] asking to reconnect the RTC session [reconnectRtcId] of member [mid] in conversation [cid] with a new SDP offer.
 */
internal data class RTCReconnectRequest(
    val cid: String,
    val mid: String,
    val sdp: String,
    val reconnectRtcId: String
) : ApiRequest {

    /** [CSEndPoints] used to send this request. */
    override val path: CSEndPoints = CSEndPoints.RtcReconnect(cid, reconnectRtcId)

    /** HTTP verb used. */
    override val verb: HTTPClient.HTTPMethod = HTTPClient.HTTPMethod.POST

    /**
     * Parses the reply as RTCReconnect and throws if the JSON does not fit it.
     */
    override fun decode(data: String, decoder: Json): ApiResponse =
        decoder.decodeFromString<RTCReconnect>(data)

    /**
     * Produces {"originating_session": session, "from": mid, "body": {"offer": {"sdp": sdp}}},
     * with the member id sent as "from".
     */
    override fun encode(encoder: Json, originatingSessionId: String): String =
        encoder.encodeToString(Body(originatingSessionId, mid, RtcReconnectBody(RtcReconnectOffer(sdp))))

    /**
     * Property names are the JSON keys, so renaming one changes the request format.
     */
    @Serializable
    class Body(
        val originating_session: String,
        val from: String,
        val body: RtcReconnectBody
    )

    @Serializable
    data class RtcReconnectBody(val offer: RtcReconnectOffer)

    @Serializable
    data class RtcReconnectOffer(val sdp: String)
}
