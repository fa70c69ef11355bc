/*
 * Routes messages for one leg id: errors go to the optional delegate as an AudioTransformerError
 * and are dropped when no delegate is set, while warnings only reach the logger.
 */
package com.solvidor.voice.utils

import com.solvidor.clientcore.core.api.errors.AudioTransformerError
import com.solvidor.clientcore.core.logging.TopicLoggerAdapter
import com.solvidor.clientcore.core.middlewares.media.MediaClientDelegate

@Suppress("unused")
class TransformerObserverAdapter(
    private val legId: String,
    private val logger: TopicLoggerAdapter,
    private val delegate: MediaClientDelegate?
) {
    fun onError(message: String) {
        delegate?.onMediaError(legId, AudioTransformerError(legId, message))
    }

    fun onWarning(message: String) {
        logger.w("Audio Transformer Warning for Leg ID $legId: $message")
    }
}
