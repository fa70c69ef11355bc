/*
 * Sends an SDP offer to the legs endpoint as a POST, tied to an originating session, and decodes
 * the JSON reply as PostLeg.
 */
package com.solvidor.clientcore.core.actions

import com.solvidor.clientcore.core.middlewares.http.CSEndPoints
import com.solvidor.clientcore.core.middlewares.http.HTTPClient
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

internal data class PostLegRequest(val sdp: String): ApiRequest {

    override val path: CSEndPoints = CSEndPoints.Legs()
    override val verb = HTTPClient.HTTPMethod.POST

    override fun decode(data: String, decoder: Json): ApiResponse = decoder.decodeFromString<PostLeg>(data)

    @Serializable data class PostLegOffer(val type: String, val sdp: String)
    @Serializable data class PostLegBody(val offer: PostLegOffer)
    /**
     * The property names become the JSON keys as written, so originating_session is sent in snake
     * case.
     */
    @Serializable class Body(
        val originating_session: String,
        val body: PostLegBody
    )

    override fun encode(encoder: Json, originatingSessionId: String): String {
        // The result looks like
        // {"originating_session":id,"body":{"offer":{"type":"offer","sdp":sdp}}}.
        val body = Body(originatingSessionId, PostLegBody(PostLegOffer("offer", sdp)))
        return encoder.encodeToString(body)
    }
}
