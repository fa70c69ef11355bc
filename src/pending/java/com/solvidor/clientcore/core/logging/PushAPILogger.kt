/*
 * Wraps a PushAPI and logs each call's arguments under the push API topic before delegating.
 * Callbacks that carry results are wrapped with callbackLogger, so their outcomes are logged too.
 * Parse methods log their input and return the wrapped API's result or let its exception
 * propagate.
 */
package com.solvidor.clientcore.core.logging

import com.solvidor.clientcore.core.api.PushAPI
import com.solvidor.clientcore.core.api.PushInvite
import com.solvidor.clientcore.core.api.errors.SolvidorError
import com.solvidor.clientcore.core.api.models.ConversationEvent

internal class PushAPILogger(private val api: PushAPI, logger: LoggerAdapter) : PushAPI {

    private val logger = logger.withTopic(Topic.Api.Push)

    override fun processPushCallInvite(invite: PushInvite) {
        // Forwards to the two-argument overload with null, so the logging lives in one place.
        processPushCallInvite(invite, null)
    }

    override fun processPushCallInvite(invite: PushInvite, sessionCheck: ((Boolean) -> Unit)?) {
        logger.i { "processPushCallInvite() params: $invite" }
        // With a sessionCheck, the API gets a logging wrapper of it under the label
        // "processPushCallInvite()". With null, the one-argument API overload is called instead,
        // so no null callback is passed on.
        sessionCheck?.let {
            api.processPushCallInvite(invite, it.callbackLogger(logger, "processPushCallInvite()"))
        } ?: api.processPushCallInvite(invite)
    }

    @Throws(SolvidorError::class)
    override fun parsePushCallInvite(data: String): PushInvite {
        // The input is logged before parsing, so it appears in the log even when parsing throws
        // SolvidorError.
        logger.i { "parsePushCallInvite() params: $data" }
        return api.parsePushCallInvite(data)
    }

    override fun parsePushConversationEvent(data: String): ConversationEvent {
        logger.i { "parsePushConversationEvent() params: $data" }
        return api.parsePushConversationEvent(data)
    }

    override fun registerDevicePushToken(
        deviceId: String,
        deviceType: String,
        pushToken: String?,
        bundleId: String?,
        isSandbox: Boolean?,
        voipToken: String?,
        callback: (Exception?, String?) -> Unit,
    ) {
        logger.i { "registerDevicePushToken() params: $deviceId, $deviceType, $pushToken, $bundleId, $isSandbox, $voipToken" }
        // Named arguments keep the nullable strings aligned with their parameters. Only the
        // callback is wrapped; every other value goes through unchanged.
        return api.registerDevicePushToken(
            deviceId = deviceId,
            deviceType = deviceType,
            pushToken = pushToken,
            bundleId = bundleId,
            isSandbox = isSandbox,
            voipToken = voipToken,
            callback = callback.callbackLogger(logger, "registerDevicePushToken")
        )
    }

    override fun unregisterDevicePushToken(deviceId: String, callback: (Exception?) -> Unit) {
        logger.i { "unregisterDevicePushToken() params: $deviceId" }
        // The callback is wrapped so the resulting error, or its absence, is logged under this
        // label.
        return api.unregisterDevicePushToken(deviceId, callback.callbackLogger(logger, "unregisterDevicePushToken"))
    }
}
