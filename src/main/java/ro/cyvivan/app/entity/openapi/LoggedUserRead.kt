/*
 * Holds an API key and HeaderInfo read from JSON; unknown keys are skipped.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class LoggedUserRead(
    var apiKey: String = "",
    var headerInfo: HeaderInfo = HeaderInfo()
)
