package ro.cyvivan.app.modules.candidate.jobDetail.viewmodel

import kotlinx.serialization.internal.ResponseHandler
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.JobsApiClient

/**
 * Loads the job of [JobDetailStore.jobSlug] (GET v1/job-operation/{jobSlug}/detail), whose salary,
 * title, locations and career levels the salary estimate screen shows, into
 * [JobDetailStore.results]: the job on success, the server's error otherwise.
 */
suspend fun JobDetailStore.loadSalaryEstimate() {
    try {
        ResponseHandler(JobsApiClient.instance.getApi().getJobDetail(jobSlug)) { results.postValue(it) }
    } catch (e: Exception) {
        results.postValue(ApiErrorResult(null, null, null, null, 15))
    }
}
