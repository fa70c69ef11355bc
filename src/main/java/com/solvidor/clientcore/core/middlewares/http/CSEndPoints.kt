/*
 * Builds relative REST paths for the client's HTTP layer: each subtype of the sealed class holds
 * the path parameters for one resource, and url() joins them under a version prefix. Callers pick
 * a subtype, pass its ids, and read url(); no state is shared between instances. Every subtype
 * except Sessions defaults to "v0.3". Ids are put into the path exactly as given, with no
 * escaping.
 */
package com.solvidor.clientcore.core.middlewares.http

/**
 * Being sealed, all the endpoint kinds are the subtypes declared here, so a `when` over
 * CSEndPoints can be exhaustive.
 */
sealed class CSEndPoints : HttpEndpoints {
    /**
     * Sessions
     */
    data class Sessions(
        val sessionId: String,
        val version: String = "v0.2"
    ): CSEndPoints() {
        /**
         * Sessions is the only endpoint that defaults to "v0.2", so Sessions("abc").url() gives
         * "/v0.2/sessions/abc".
         */
        override fun url(): String = "/$version/sessions/$sessionId"
    }

    /**
     * Users
     */
    data class Users(
        val version: String = "v0.3"
    ): CSEndPoints() {
        override fun url(): String = "/$version/users"
    }

    data class User(
        val userIdOrName: String,
        val version: String = "v0.3"
    ): CSEndPoints() {
        /**
         * The same segment takes either a user id or a name, and the string is used unchanged.
         */
        override fun url(): String = "/$version/users/$userIdOrName"
    }

    data class UserConversations(
        val uid: String,
        val version: String = "v0.3"
    ): CSEndPoints() {
        override fun url(): String = "/$version/users/$uid/conversations"
    }

    /**
     * Devices
     */
    data class Devices(
        val deviceId: String,
        val version: String = "v0.3"
    ): CSEndPoints() {
        override fun url(): String = "/$version/devices/$deviceId"
    }

    /**
     * Knockers
     */
    data class Knockers(
        val version: String = "v0.3"
    ): CSEndPoints() {
        override fun url(): String = "/$version/knocking"
    }

    data class Knocker(
        val knockingId: String,
        val version: String = "v0.3"
    ): CSEndPoints() {
        override fun url(): String = "/$version/knocking/$knockingId"
    }

    /**
     * Conversations
     */
    data class Conversations(
        val version: String = "v0.3"
    ): CSEndPoints() {
        override fun url(): String = "/$version/conversations"
    }

    data class Conversation(
        val cid: String,
        val version: String = "v0.3"
    ): CSEndPoints() {
        override fun url(): String = "/$version/conversations/$cid"
    }

    data class ConversationMembers(
        val cid: String,
        val version: String = "v0.3"
    ): CSEndPoints() {
        override fun url(): String = "/$version/conversations/$cid/members"
    }

    data class ConversationMember(
        val cid: String,
        val mid: String,
        val version: String = "v0.3"
    ): CSEndPoints() {
        /**
         * For example, ConversationMember("c1", "m2").url() gives
         * "/v0.3/conversations/c1/members/m2".
         */
        override fun url(): String = "/$version/conversations/$cid/members/$mid"
    }

    data class ConversationMemberMe(
        val cid: String,
        val version: String = "v0.3"
    ): CSEndPoints() {
        /**
         * The final segment is the fixed word "me" rather than a member id.
         */
        override fun url(): String = "/$version/conversations/$cid/members/me"
    }

    data class ConversationEvents(
        val cid: String,
        val version: String = "v0.3"
    ): CSEndPoints() {
        override fun url(): String = "/$version/conversations/$cid/events"
    }

    data class ConversationEvent(
        val cid: String,
        val eventId: String,
        val version: String = "v0.3"
    ): CSEndPoints() {
        override fun url(): String = "/$version/conversations/$cid/events/$eventId"
    }

    /**
     * This is a plain class rather than a data class, so two instances with the same cid are not
     * equal and have no value-based toString.
     */
    class ConversationLegs(
        val cid: String,
        val version: String = "v0.3"
    ): CSEndPoints() {
        override fun url(): String = "/$version/conversations/$cid/legs"
    }

    data class Legs(
        val version: String = "v0.3"
    ): CSEndPoints() {
        override fun url(): String = "/$version/legs"
    }

    data class Leg(
        val legId: String,
        val version: String = "v0.3"
    ): CSEndPoints() {
        override fun url(): String = "/$version/legs/$legId"
    }

    /**
     * Calls stuff
     */

    data class RtcNew(
        val cid: String,
        val version: String = "v0.3"
    ): CSEndPoints() {
        override fun url(): String = "/$version/conversations/$cid/rtc"
    }

    data class RTCAnswer(
        val cid: String,
        val rtc_id: String,
        val version: String = "v0.3"
    ): CSEndPoints() {
        /**
         * The rtc_id goes between "rtc" and the "answer" suffix.
         */
        override fun url(): String = "/$version/conversations/$cid/rtc/$rtc_id/answer"
    }

    data class RtcReconnect(
        val cid: String,
        val reconnectRtcId: String,
        val version: String = "v0.3"
    ): CSEndPoints() {
        /**
         * This shares the "rtc/{id}" shape with RTCAnswer but ends in "offer" instead of "answer".
         */
        override fun url(): String = "/$version/conversations/$cid/rtc/$reconnectRtcId/offer"
    }
}
