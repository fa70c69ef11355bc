package ro.cyvivan.app.entity

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import java.util.ArrayList

/**
 * One page of jobs (workplace jobs and activations, job lists): the jobs, the page count or the
 * cursor of the next page, and the request id that tracking sends back.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class JobListResult(
    val items: ArrayList<JobData> = arrayListOf(),
    val pages: Int = 0,
    val total: Int = 0,
    val nextCursor: String? = null,
    val apiRequestId: String? = null,
    // The job list's search: its saved-search id and whether an alert exists for it.
    val searchId: String? = null,
    val jobSearchAlertExists: Boolean? = null,
    val jobSearchAlertAdmin: Boolean? = null,
    val jobSearchEventIds: ArrayList<String>? = null
)
