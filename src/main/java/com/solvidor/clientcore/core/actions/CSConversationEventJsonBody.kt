/*
 * Wraps a raw JSON object so it can be sent as a conversation event request body.
 */
package com.solvidor.clientcore.core.actions

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable(CSConversationEventJsonBodySerializer::class)
internal data class CSConversationEventJsonBody(val jsonObject: JsonObject): PostConversationEventRequestBody
