/*
 * Holds interview session details that Jackson reads from JSON while skipping unknown fields.
 * toString prints the domain array's contents rather than its reference.
 */
package ro.cyvivan.app.entity.websocket

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class InterviewData(
    var sessionId: String? = null,
    var tokenId: String? = null,
    var name: String? = null,
    var domain: Array<Int>? = null
) {
    override fun toString(): String {
        return "InterviewData(sessionId=$sessionId, tokenId=$tokenId, name=$name, domain=${domain?.contentToString()})"
    }
}
