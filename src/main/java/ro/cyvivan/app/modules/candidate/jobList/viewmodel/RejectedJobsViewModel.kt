package ro.cyvivan.app.modules.candidate.jobList.viewmodel

import ro.cyvivan.app.entity.JobData
import ro.cyvivan.components.network.api.ApiService

/** The jobs the candidate marked as not of interest: the disliked ones of the evaluated jobs. */
class RejectedJobsViewModel : BaseJobListViewModel() {
    override suspend fun fetchPage(api: ApiService, offset: Int, limit: Int) =
        api.searchJobsAtEndpoint("v1/resume-evaluated-jobs", null, null, offset, limit, null, null, null, null, null, null, null, null, null, null, 0, null, null, null)

    override fun keeps(job: JobData) = job.disliked
}
