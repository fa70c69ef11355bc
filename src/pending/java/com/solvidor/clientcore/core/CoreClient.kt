/*
 * Defines the client facade over one shared Redux-style store and assembles it through a Builder.
 * The builder collects a logger adapter and transport clients, wrapping each transport in a
 * logging decorator. Then build creates or reuses a store and hands it to every API
 * implementation. All of these except the event API are wrapped in logging decorators before going
 * to CoreClientImpl.
 */
package com.solvidor.clientcore.core

import com.solvidor.clientcore.core.api.ChatAPI
import com.solvidor.clientcore.core.api.ChatAPIImpl
import com.solvidor.clientcore.core.api.ConversationAPI
import com.solvidor.clientcore.core.api.ConversationAPIImpl
import com.solvidor.clientcore.core.api.EventAPI
import com.solvidor.clientcore.core.api.EventAPIImpl
import com.solvidor.clientcore.core.api.PushAPI
import com.solvidor.clientcore.core.api.PushAPIImpl
import com.solvidor.clientcore.core.api.SessionAPI
import com.solvidor.clientcore.core.api.SessionAPIImpl
import com.solvidor.clientcore.core.api.VoiceAPIImpl
import com.solvidor.clientcore.core.logging.ChatAPILogger
import com.solvidor.clientcore.core.logging.ConversationAPILogger
import com.solvidor.clientcore.core.logging.HTTPClientLogger
import com.solvidor.clientcore.core.logging.LoggerAdapter
import com.solvidor.clientcore.core.logging.MediaClientLogger
import com.solvidor.clientcore.core.logging.PushAPILogger
import com.solvidor.clientcore.core.logging.SessionAPILogger
import com.solvidor.clientcore.core.logging.SocketClientLogger
import com.solvidor.clientcore.core.logging.VoiceAPILogger
import com.solvidor.clientcore.core.middlewares.http.HTTPClient
import com.solvidor.clientcore.core.middlewares.media.MediaClient
import com.solvidor.clientcore.core.middlewares.ws.SocketClient
import com.solvidor.clientcore.redux.Action
import com.solvidor.clientcore.redux.Actionable
import com.solvidor.clientcore.redux.Store

interface CoreClient : SessionAPI, EventAPI, PushAPI, ConversationAPI, ChatAPI {

    fun dispatch(action: Action<*>)

    fun dispatch(actionable: Actionable)

    /**
     * Setters return the builder for chaining. Call logger before http, socket or build(media),
     * since each wrapper reads the lateinit logger and throws UninitializedPropertyAccessException
     * if it is unset.
     */
    class Builder {
        private var store: Store? = null
        private var media: MediaClient? = null
        private lateinit var logger: LoggerAdapter
        private lateinit var socket: SocketClient
        private lateinit var http: HTTPClient

        // Stores the logged media client, then casts the built client to CoreClientWithMedia.
        fun build(media: MediaClient) = media(media).build() as CoreClientWithMedia

        fun build(): CoreClient {
            // An injected store wins and the elvis skips its right side, so socket and http need
            // not be set then; otherwise both are required, while media may stay null.
            val store = store ?: getStoreWithReducersAndMiddleware(socket, http, media, logger)
            // This single EventAPIImpl is shared by voice and chat and exposed directly, without a
            // logging wrapper.
            val eventAPI = EventAPIImpl(store = store)
            val sessionAPI = SessionAPIImpl(store = store, logger = logger)
            val voiceAPI = VoiceAPIImpl(store = store, eventAPI = eventAPI, logger = logger)
            // Push gets the unwrapped session API, so session calls it makes bypass
            // SessionAPILogger.
            val pushAPI = PushAPIImpl(store = store, sessionAPI = sessionAPI)
            val conversationAPI = ConversationAPIImpl(store = store)
            val chatAPI = ChatAPIImpl(store = store, eventAPI = eventAPI)

            return CoreClientImpl(
                store = store,
                eventAPI = eventAPI,
                sessionAPI = SessionAPILogger(
                    api = sessionAPI,
                    logger = logger
                ),
                voiceAPI = VoiceAPILogger(
                    api = voiceAPI,
                    logger = logger
                ),
                pushAPI = PushAPILogger(
                    api = pushAPI,
                    logger = logger
                ),
                conversationAPI = ConversationAPILogger(
                    api = conversationAPI,
                    logger = logger
                ),
                chatAPI = ChatAPILogger(
                    api = chatAPI,
                    logger = logger
                )
            )
        }

        // Private, so media is set only through build(media).
        private fun media(client: MediaClient) = apply {
            media = MediaClientLogger(client = client, logger = logger)
        }

        fun http(client: HTTPClient) = apply {
            http = HTTPClientLogger(client = client, logger = logger)
        }

        fun logger(adapter: LoggerAdapter) = apply { logger = adapter }

        fun socket(client: SocketClient) = apply {
            socket = SocketClientLogger(client = client, logger = logger)
        }

        // Internal hook that supplies a ready store instead of creating one from the transport
        // clients.
        internal fun store(s: Store) = apply { store = s }
    }
}
