/*
 * Lists channel kinds, each serialized as its lowercase SerialName string rather than its constant
 * name.
 */
package com.solvidor.clientcore.core.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public enum class ChannelType {
    /**
     * Renaming a constant keeps its wire value, but editing a SerialName changes it.
     */
    @SerialName("app") APP,
    @SerialName("phone") PHONE,
    @SerialName("pstn") PSTN,
    @SerialName("sip") SIP,
    @SerialName("vbc") VBC,
    @SerialName("websocket") WEBSOCKET,
    @SerialName("sms") SMS,
    @SerialName("mms") MMS,
    @SerialName("whatsapp") WHATSAPP,
    @SerialName("viber") VIBER,
    @SerialName("messenger") MESSENGER
}
