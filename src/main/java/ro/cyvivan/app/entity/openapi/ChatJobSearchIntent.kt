/*
 * Holds an optional keyword for a chat job search, settable after construction.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class ChatJobSearchIntent(
    var keyword: String? = null
)
