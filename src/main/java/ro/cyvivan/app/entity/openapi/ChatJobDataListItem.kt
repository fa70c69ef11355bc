/*
 * One job list entry pairing an id and a score with its job data.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import ro.cyvivan.app.entity.JobData

@JsonIgnoreProperties(ignoreUnknown = true)
data class ChatJobDataListItem(
    val id: Int? = null,
    val score: Double? = null,
    val data: JobData? = null
)
