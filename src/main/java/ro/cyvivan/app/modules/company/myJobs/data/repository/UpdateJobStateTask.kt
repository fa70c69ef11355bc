package ro.cyvivan.app.modules.company.myJobs.data.repository

import ro.cyvivan.app.entity.openapi.JobState
import ro.cyvivan.app.entity.openapi.request.JobStateWrite
import ro.cyvivan.components.network.api.ApiService
import ro.cyvivan.components.network.api.JobsApiClient

/**
 * Only jobState.type is sent in the request body; other JobState fields are not sent.
 */
class UpdateJobStateTask(
    private val jobId: String,
    private val jobState: JobState,
    private val mode: Int
) {
    // mode 0 sends the suspension update, any other mode sends the job state update
    suspend fun run() = when(mode) {
        0 -> api.updateJobSuspension(jobId, JobStateWrite(
            jobState.type
        ))
        else -> api.updateJobState(jobId, JobStateWrite(
            jobState.type
        ))
    }

    /**
     * A getter, so the service is fetched on every call; the cast throws ClassCastException if it
     * is not a CyviVanApi.
     */
    private val api
        get() = JobsApiClient.instance.getApi() as ApiService

}
