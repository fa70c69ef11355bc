/*
 * Holds one chat history entry parsed from JSON, skipping any unknown fields.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class AIChatMessageHistory(
	var sender: String? = null,
	var message: String? = null,
	var type: String? = null) {
	/**
	 * Sender and type are plain strings, so these constants only name the expected values; nothing
	 * here enforces them.
	 */
	companion object {
		const val SENDER_BOT = "bot"
		const val SENDER_TYPING = "typing"
		const val SENDER_YOU = "you"

		const val TYPE_END = "end"
		const val TYPE_START = "start"
		const val TYPE_STREAM = "stream"
		const val TYPE_HEADER = "header"
	}
}
