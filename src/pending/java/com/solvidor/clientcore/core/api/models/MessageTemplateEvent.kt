/*
 * Models a message event whose body names a template with optional parameters, plus a WhatsApp
 * policy and locale. It implements MessageEvent, and memberStatuses defaults to null.
 */
package com.solvidor.clientcore.core.api.models

data class MessageTemplateEvent(
    override val timestamp: String,
    override val conversationId: String,
    override val id: Int,
    override val from: From,
    val body: Body,
    override val memberStatuses: Map<String, EventState>? = null
): MessageEvent {

    data class TemplateObject @JvmOverloads constructor(
        val name: String,
        val parameters: List<String>? = null
    )

    data class WhatsappObject(
        val policy: String,
        val locale: String
    )

    data class Body(
        val template: TemplateObject,
        val whatsapp: WhatsappObject,
        override val deleted: String? = null
    ): MessageEvent.Body
}
