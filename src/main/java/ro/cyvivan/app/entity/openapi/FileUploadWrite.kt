/*
 * Jackson-bound pair of id and name that skips unknown input keys.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class FileUploadWrite (var id: String? = "", var name: String? = "")
