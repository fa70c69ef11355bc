/*
 * Builds a POST request carrying an SDP offer to the endpoint for `cid`, and decodes the reply as
 * `RTCNew`. The nested serializable classes make the JSON shape `{originating_session, from,
 * body:{offer:{sdp}}}`.
 */
package com.solvidor.clientcore.core.actions

import com.solvidor.clientcore.core.middlewares.http.CSEndPoints
import com.solvidor.clientcore.core.middlewares.http.HTTPClient
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

internal data class RTCNewRequest(val cid: String, val mid: String, val sdp: String): ApiRequest {
    override val path: CSEndPoints = CSEndPoints.RtcNew(cid)
    override val verb = HTTPClient.HTTPMethod.POST

    override fun decode(data: String, decoder: Json): ApiResponse {
        return decoder.decodeFromString<RTCNew>(data)
    }

    override fun encode(encoder: Json, originatingSessionId: String): String {
        // The session id comes from the caller at encode time, not from the request's fields, and
        // `mid` is sent as `from`.
        val body = Body(originatingSessionId, mid, RtcNewBody(RtcNewOffer(sdp)))
        return encoder.encodeToString(body)
    }

    /**
     * Property names are used as the JSON keys, so renaming them changes the wire format.
     */
    @Serializable
    class Body(val originating_session: String, val from: String, val body: RtcNewBody)

    @Serializable
    data class RtcNewBody(val offer: RtcNewOffer)

    @Serializable
    data class RtcNewOffer(val sdp: String)
}
