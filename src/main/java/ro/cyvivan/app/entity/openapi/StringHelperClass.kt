/*
 * Wraps a single string so it serializes as a JSON object under the key "string".
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class StringHelperClass(val string: String)
