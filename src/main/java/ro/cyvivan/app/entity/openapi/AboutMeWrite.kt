/*
 * Payload for writing details and self-interview items.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude

import java.util.ArrayList

/**
 * NON_NULL leaves null fields out of the JSON, so a nulled list is omitted while the default empty
 * list is written as [].
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class AboutMeWrite(
    var details: String? = null,
    var selfInterviewItems: ArrayList<SelfInterviewItem>? = ArrayList(),
)
