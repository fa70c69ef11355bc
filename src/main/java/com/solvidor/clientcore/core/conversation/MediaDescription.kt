package com.solvidor.clientcore.core.conversation

/**
 * Enumerates the type of media descriptions.
 */
internal sealed class MediaDescription {
    abstract val sdp: String

    /**
     * Offer and Answer are not data classes, so equal SDP text doesn't make instances equal.
     */
    class Offer(override val sdp: String) : MediaDescription()
    class Answer(override val sdp: String) : MediaDescription()
}
