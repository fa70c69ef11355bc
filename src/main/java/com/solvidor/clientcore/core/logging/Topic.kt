package com.solvidor.clientcore.core.logging

/**
 * What a log line is about: a logger only gets the lines of the topics it lists.
 */
class Topic private constructor(val name: String, val tag: String) {

    object Api {
        val Session = Topic("Api", "Session")
        val Voice = Topic("Api", "Voice")
        val Chat = Topic("Api", "Chat")
        val Push = Topic("Api", "Push")
    }

    object Media {
        val Client = Topic("Media", "Client")
    }

    object Ws {
        val Client = Topic("Ws", "Client")
    }

    companion object {
        val DEFAULT = Topic("Core", "Default")

        /**
         * The topics of the media (WebRTC) side.
         */
        val WEBRTC: List<Topic> get() = listOf(Media.Client)
    }
}
