/*
 * Builds a PUT request to the device endpoint for deviceId that registers an Android push token.
 * encode nests the token as tokens.push.token in the JSON body, and decode reads the reply as
 * UpdateDevice.
 */
package com.solvidor.clientcore.core.actions

import com.solvidor.clientcore.core.middlewares.http.CSEndPoints
import com.solvidor.clientcore.core.middlewares.http.HTTPClient
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

data class UpdateDeviceRequestAndroid(
    val deviceId: String,
    val pushToken: String
) : ApiRequest {
    override val path: CSEndPoints =  CSEndPoints.Devices(deviceId)
    override val verb = HTTPClient.HTTPMethod.PUT
    /**
     * type is declared in the body, not the constructor, so the data class's equals, hashCode and
     * copy ignore it.
     */
    val type = "android"
    override fun decode(data: String, decoder: Json): ApiResponse {
        return decoder.decodeFromString<UpdateDevice>(data)
    }

    override fun encode(encoder: Json, originatingSessionId: String ): String {
        // originatingSessionId goes unused here, and device_push_ttl is fixed at 0.
        val body = PushBody(device_type = type, device_push_ttl = 0, tokens = PushToken(PushTokenBody(pushToken)))
        return encoder.encodeToString<PushBody>(body)
    }
    @Serializable
    data class PushTokenBody(
        val token: String
    )

    @Serializable
    data class PushToken(
        val push: PushTokenBody
    )

    @Serializable
    class PushBody(
        val device_type: String,
        val device_push_ttl: Int,
        val tokens: PushToken
    )

}
