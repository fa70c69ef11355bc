/*
 * Wraps one message body string to be sent as JSON.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class MessageWrite(
    var body: String = ""
)
