/*
 * Serializable model grouping Channel lists by kind, where every list is nullable and defaults to
 * null.
 */
package com.solvidor.clientcore.core.api.models

import kotlinx.serialization.Serializable

@Serializable
data class UserChannels(
    val app: List<Channel>? = null,
    val phone: List<Channel>? = null,
    val pstn: List<Channel>? = null,
    val sip: List<Channel>? = null,
    val vbc: List<Channel>? = null,
    val websocket: List<Channel>? = null,
    val sms: List<Channel>? = null,
    val mms: List<Channel>? = null,
    val whatsapp: List<Channel>? = null,
    val viber: List<Channel>? = null,
    val messenger: List<Channel>? = null,
) {
    /**
     * Uses data-class equality against a default instance, so it is true only when every list is
     * null; an empty list still makes it false.
     */
    internal fun isEmpty() = this == UserChannels()
}
