package com.solvidor.clientcore.core.actions

import com.solvidor.clientcore.core.middlewares.http.CSEndPoints
import com.solvidor.clientcore.core.middlewares.http.HTTPClient
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * The request payload to convert text to speech.
 *
 * @param cid The conversation UUID.
 * @param mid A message UUID.
 * @param text Text to be converted to speech.
 * @param level Text to speech level (integer).
 * @param loop The number of times the text to speech output should be repeated (integer).
 * @param queue Indicates whether to queue the playback if audio is already playing (boolean).
 * @param voiceName The voice you want to use.
 * @param ssml Whether this endpoint should use Speech Synthesis Markup Language (SSML) instead of plain text (boolean).
 */
data class AudioSayRequest(
    val cid: String,
    val mid: String,
    val text: String,
    val level: Int,
    val loop: Int,
    val queue: Boolean,
    val voiceName: String,
    val ssml: Boolean,
) : ApiRequest {

    /**
     * The path is fixed when the request is built, so the cid is read once. Audio playback is
     * posted as an event to that conversation.
     */
    override val path: CSEndPoints = CSEndPoints.ConversationEvents(cid)
    override val verb = HTTPClient.HTTPMethod.POST

    override fun decode(data: String, decoder: Json): ApiResponse {
        // Input that does not fit AudioSay makes decodeFromString throw instead of returning a
        // partial response.
        return decoder.decodeFromString<AudioSay>(data)
    }

    override fun encode(encoder: Json, originatingSessionId: String): String {
        // The event type "audio:say" and the from field (set to mid) wrap the speech settings. The
        // session id is supplied at encode time, not stored on the request.
        val body = Body(
            type = "audio:say",
            from = mid,
            originating_session = originatingSessionId,
            body = AudioSayBody(text, level, loop, queue, voiceName, ssml)
        )
        return encoder.encodeToString(body)
    }

    /**
     * The JSON body for the Text to Speech request.
     *
     * @param text Text to be converted to speech.
     * @param level Text to speech level (integer).
     * @param loop The number of times the text to speech output should be repeated (integer).
     * @param queue Indicates whether to queue the playback if audio is already playing (boolean).
     * @param voice_name The voice you want to use.
     * @param ssml Whether this endpoint should use Speech Synthesis Markup Language (SSML) instead of plain text (boolean).
     */
    @Serializable
    internal data class AudioSayBody(
        val text: String,
        val level: Int,
        val loop: Int,
        val queue: Boolean,
        val voice_name: String,
        val ssml: Boolean,
    )

    /**
     * The property names are the JSON keys sent, so renaming one changes the wire format.
     */
    @Serializable
    internal class Body(
        val type: String,
        val from: String,
        val originating_session: String,
        val body: AudioSayBody,
    )
}
