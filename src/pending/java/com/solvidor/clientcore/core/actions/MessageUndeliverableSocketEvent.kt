/*
 * Serializable socket event that turns itself into a MessageUndeliverableEvent for the
 * conversation model. The conversion copies id and timestamp, maps cid to conversationId, and
 * keeps only the eventId of the incoming body.
 */
package com.solvidor.clientcore.core.actions

import com.solvidor.clientcore.core.api.models.ConversationEvent
import com.solvidor.clientcore.core.api.models.EventStateBody
import com.solvidor.clientcore.core.api.models.From
import com.solvidor.clientcore.core.api.models.MessageUndeliverableEvent
import kotlinx.serialization.Serializable

@Serializable
internal data class MessageUndeliverableSocketEvent
  constructor(
    override val body: CSEventStateBody,
    override val id: Int,
    override val cid: String,
    override val from: String? = null,
    val timestamp: String,
    val _embedded: Embedded? = null,
    override val type: String
  ) : SocketConversationEvent {
  // how should I handle a null 'from'?
  override fun toConversationEvent(): ConversationEvent {
    // The sender is built from _embedded, which defaults to null, and not from the from string;
    // type is not passed on.
    return MessageUndeliverableEvent(
      id = id,
      timestamp = timestamp,
      conversationId = cid,
      from = From(_embedded),
      body = EventStateBody(body.eventId)
    )
  }
}
