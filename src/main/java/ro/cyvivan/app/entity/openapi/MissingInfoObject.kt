/*
 * Holds field names read from JSON. The list is empty by default, and unknown keys are ignored.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class MissingInfoObject(
    var fields: ArrayList<String>? = arrayListOf()
)
