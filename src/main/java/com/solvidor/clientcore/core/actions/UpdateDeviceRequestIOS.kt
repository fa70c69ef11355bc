/*
 * Builds and parses a PUT request that registers an iOS device's push and VoIP tokens at the
 * device endpoint for deviceId. encode picks one of six serializable body shapes, depending on
 * which tokens are present and whether the sandbox flag is set. decode reads the reply as
 * UpdateDevice. The nested classes only describe JSON layouts, and their snake_case property names
 * become the JSON keys.
 */
package com.solvidor.clientcore.core.actions

import com.solvidor.clientcore.core.middlewares.http.CSEndPoints
import com.solvidor.clientcore.core.middlewares.http.HTTPClient
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

internal data class UpdateDeviceRequestIOS(
    val deviceId: String,
    val pushToken: String?,
    val bundleId: String?,
    val isSandbox: Boolean?,
    val voipToken: String?
): ApiRequest {
    override val path: CSEndPoints = CSEndPoints.Devices(deviceId)
    override val verb: HTTPClient.HTTPMethod = HTTPClient.HTTPMethod.PUT
    /**
     * Sent as device_type in every body that encode builds; device_push_ttl is always 0.
     */
    val type: String = "ios"

    @Serializable
    data class PushTokenBody(
        val token: String,
        val bundle_id: String?
    )
    @Serializable
    data class PushTokens(
        val push: PushTokenBody?
    )
    @Serializable
    class PushBody(
        val device_type: String,
        val device_push_ttl: Int,
        val tokens: PushTokens
    )
    @Serializable
    class PushBodyWithEnv(
        val device_type: String,
        val device_push_ttl: Int,
        val tokens: PushTokens,
        val device_push_environment: String
    )
    @Serializable
    data class VoipTokenBody(
        val token: String,
        val bundle_id: String?
    )
    @Serializable
    data class VoipTokens(
        val voip: VoipTokenBody?
    )
    @Serializable
    class VoipBody(
        val device_type: String,
        val device_push_ttl: Int,
        val tokens: VoipTokens
    )
    @Serializable
    class VoipBodyWithEnv(
        val device_type: String,
        val device_push_ttl: Int,
        val tokens: VoipTokens,
        val device_push_environment: String?
    )
    /**
     * Used when both tokens are present, so a single tokens object carries both the push and voip
     * entries.
     */
    @Serializable
    data class Tokens(
        val push: PushTokenBody?,
        val voip: VoipTokenBody?
    )
    @Serializable
    class VoipAndPushBody(
        val device_type: String,
        val device_push_ttl: Int,
        val tokens: Tokens
    )
    @Serializable
    class VoipAndPushBodyWithEnv(
        val device_type: String,
        val device_push_ttl: Int,
        val tokens: Tokens,
        val device_push_environment: String?
    )


    /**
     * Parses the whole reply as UpdateDevice, whatever body shape was sent.
     */
    override fun decode(data: String, decoder: Json): ApiResponse {
        return decoder.decodeFromString<UpdateDevice>(data)
    }

    /**
     * Returns an empty string when both tokens are null, so no JSON body is produced.
     */
    override fun encode(encoder: Json, originatingSessionId: String): String {
        // Becomes "sandbox" only when isSandbox is exactly true; false and null both give null,
        // which selects a body shape without device_push_environment.
        val isSandBox = if (isSandbox == true) "sandbox" else null
        // Only a push token is set. For example, pushToken "p" with isSandbox true yields a
        // PushBodyWithEnv whose environment is "sandbox".
        return if (pushToken != null && voipToken == null) {
            if (isSandBox != null)
                encoder.encodeToString(
                    PushBodyWithEnv(
                        type, 0,
                        PushTokens(PushTokenBody(pushToken, bundleId)), isSandBox
                    )
                )
            else
                encoder.encodeToString(
                    PushBody(
                        type, 0,
                        PushTokens(PushTokenBody(pushToken, bundleId))
                    )
                )
        } else if (pushToken == null && voipToken != null) {
            // The VoIP bundle_id is the bundle id with ".voip" appended: "a.b" becomes "a.b.voip".
            // A null bundleId stays null.
            if (isSandBox != null)
                encoder.encodeToString(
                    VoipBodyWithEnv(
                        type, 0,
                        VoipTokens(VoipTokenBody(voipToken, bundleId?.let { "$it.voip" })), isSandBox
                    )
                )
            else
                encoder.encodeToString(
                    VoipBody(
                        type, 0,
                        VoipTokens(VoipTokenBody(voipToken, bundleId?.let { "$it.voip" }))
                    )
                )
        } else if (pushToken != null && voipToken != null) {
            // Both tokens are set. The push entry keeps the plain bundle id, and the voip entry
            // gets the ".voip" suffix.
            if (isSandBox != null)
                encoder.encodeToString(
                    VoipAndPushBodyWithEnv(
                        type, 0,
                        Tokens(
                            PushTokenBody(pushToken, bundleId),
                            VoipTokenBody(voipToken, bundleId?.let { "$it.voip" })
                        ), isSandBox
                    )
                )
            else
                encoder.encodeToString(
                    VoipAndPushBody(
                        type, 0,
                        Tokens(
                            PushTokenBody(pushToken, bundleId),
                            VoipTokenBody(voipToken, bundleId?.let { "$it.voip" })
                        )
                    )
                )
        } else ""
    }
}
