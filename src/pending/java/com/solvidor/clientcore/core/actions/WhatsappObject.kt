/*
 * Serializable policy and locale pair, which the companion invoke builds by copying both fields
 * from a MessageTemplateEvent.WhatsappObject.
 */
package com.solvidor.clientcore.core.actions

import com.solvidor.clientcore.core.api.models.MessageTemplateEvent
import kotlinx.serialization.Serializable

@Serializable
internal data class WhatsappObject(val policy: String, val locale: String) {
    companion object {
        operator fun invoke(whatsapp: MessageTemplateEvent.WhatsappObject): WhatsappObject {
            return WhatsappObject(whatsapp.policy, whatsapp.locale)
        }
    }
}
