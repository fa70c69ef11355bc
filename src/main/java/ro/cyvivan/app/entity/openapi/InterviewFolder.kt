/*
 * Carries a job's title and id with a status id and label; Jackson skips unknown JSON fields.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class InterviewFolder (var jobTitle: String? = null, var jobId: Int? = 0, var statusId: Int? = 0, var status: String? = null)
