/*
 * Wraps a MediaClient so that each call is logged at info level under the media client topic and
 * then forwarded unchanged to the wrapped client. Call results are passed back as is. Closures go
 * through unwrapped, so their completions are not logged here. The delegate is the one exception:
 * it is wrapped so that callbacks coming back from the client are logged as well.
 */
package com.solvidor.clientcore.core.logging

import com.solvidor.clientcore.core.api.errors.MediaClientError
import com.solvidor.clientcore.core.middlewares.media.MediaClient
import com.solvidor.clientcore.core.middlewares.media.MediaClientDelegate
import com.solvidor.clientcore.core.middlewares.media.MediaConnectionState

internal class MediaClientLogger(val client: MediaClient, logger: LoggerAdapter): MediaClient {

    /**
     * The constructor parameter is shadowed by this topic-scoped logger, so every message in the
     * class carries the media client topic.
     */
    private val logger = logger.withTopic(Topic.Media.Client)

    override fun mute(id: String, closure: (MediaClientError?) -> Unit) {
        logger.i { "mute() $id" }
        return client.mute(id,closure)
    }

    override fun unmute(id: String, closure: (MediaClientError?) -> Unit) {
        logger.i { "unmute() $id" }
        return client.unmute(id,closure)
    }

    override fun enableMediaInbound(
        rtcId: String,
        offerSDP: String,
        closure: (Exception?, String?) -> Unit
    ) {
        // Logs the offer SDP text, not the rtcId.
        logger.i { "enableMediaInbound() $offerSDP" }
        return client.enableMediaInbound(rtcId,offerSDP,closure)
    }

    override fun enableMediaOutbound(closure: (Exception?, String, (String?) -> Unit) -> Unit) {
        logger.i { "enableMediaOutbound()" }
        return client.enableMediaOutbound(closure)
    }

    override fun disableMedia(id: String, closure: (MediaClientError?) -> Unit) {
        logger.i { "disableMedia() $id" }
        return client.disableMedia(id,closure)
    }

    override var delegate: MediaClientDelegate?
        get() = client.delegate
        set(value) {
            logger.i { "setMediaClientDelegate() params: $value" }
            // A null value clears the delegate without wrapping. A non-null value is wrapped with
            // the same topic logger, so delegate callbacks are logged under it too.
            client.delegate = value?.let {
                MediaClientDelegateLogger(it,logger)
            }
        }

    override fun getMediaConnectionState(id: String): MediaConnectionState {
        // The log runs after the call so the message can include the returned state. If the call
        // throws, nothing is logged.
        return client.getMediaConnectionState(id).also {
            logger.i { "getMediaConnectionState() $id: $it" }
        }
    }

    override fun processAnswer(id: String, sdp: String, closure: (MediaClientError?) -> Unit) {
        logger.i { "processAnswer() $id" }
        return client.processAnswer(id, sdp, closure)
    }

    override fun enableNoiseSuppression(id: String, closure: (MediaClientError?) -> Unit) {
        logger.i { "enableNoiseSuppression() $id" }
        return client.enableNoiseSuppression(id, closure)
    }

    override fun disableNoiseSuppression(id: String, closure: (MediaClientError?) -> Unit) {
        logger.i { "disableNoiseSuppression() $id" }
        return client.disableNoiseSuppression(id, closure)
    }

    override fun enableRtcStatsCollection(id: String, interval: Number, closure: (MediaClientError?) -> Unit) {
        logger.i { "enableRtcStatsCollection() $id" }
        return client.enableRtcStatsCollection(id, interval, closure)
    }
}
