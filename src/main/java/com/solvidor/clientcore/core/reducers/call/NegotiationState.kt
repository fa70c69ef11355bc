/*
 * Models the SDP negotiation of a stream as a sealed set of states whose private primary
 * constructors allow a state to be built only from its allowed predecessor. The path runs New to
 * Offer to OfferAnswer, then may loop through RenegotiateOffer back to OfferAnswer while the leg
 * id carries over. Failed and Closed can be built from anywhere.
 */
package com.solvidor.clientcore.core.reducers.call

sealed class NegotiationState {
    data class New(val streamId: String?): NegotiationState()
    data class Offer private constructor(
        val streamId: String,
        val offerSDP: String
    ) : NegotiationState() {
        /**
         * The New argument only fixes the predecessor type; stream id and offer come from the
         * other arguments.
         */
        constructor(
            prev: New,
            streamId: String,
            offerSDP: String
        ): this(
            streamId = streamId,
            offerSDP = offerSDP,
        )

        // Only the class name is printed, not the field values
        override fun toString(): String = Offer::class.simpleName ?: "Offer"
    }
    data class OfferAnswer private constructor(
        val streamId: String,
        val offerSDP: String,
        val answerSDP: String,
        val legId: String
    ) : NegotiationState() {
        constructor(
            prev: Offer,
            sdp: String,
            legId: String
        ): this(
            streamId = prev.streamId,
            offerSDP = prev.offerSDP,
            answerSDP = sdp,
            legId = legId
        )

        /**
         * Answering a renegotiation replaces the leg id with the new one rather than taking it
         * from prev.
         */
        constructor(
            prev: RenegotiateOffer,
            sdp: String,
            legId: String
        ): this(
            streamId = prev.streamId,
            offerSDP = prev.offerSDP,
            answerSDP = sdp,
            legId = legId
        )

        // Only the class name is printed, not the field values
        override fun toString(): String = OfferAnswer::class.simpleName ?: "OfferAnswer"
    }
    data class RenegotiateOffer private constructor(
        val streamId: String,
        val offerSDP: String,
        val legId: String
    ) : NegotiationState() {
        /**
         * Repeated renegotiation keeps the earlier leg id but takes a fresh stream id and offer.
         */
        constructor(
            prev: RenegotiateOffer,
            streamId: String,
            offerSDP: String
        ): this(
            streamId = streamId,
            offerSDP = offerSDP,
            legId = prev.legId
        )

        constructor(
            prev: OfferAnswer,
            streamId: String,
            offerSDP: String,
        ): this(
            streamId = streamId,
            offerSDP = offerSDP,
            legId = prev.legId
        )

        // Only the class name is printed, not the field values
        override fun toString(): String = RenegotiateOffer::class.simpleName ?: "RenegotiateOffer"
    }
    data class Failed(val streamId: String?): NegotiationState()
    /**
     * A plain class, so two Closed instances are equal only when they are the same object.
     */
    class Closed: NegotiationState()
}
