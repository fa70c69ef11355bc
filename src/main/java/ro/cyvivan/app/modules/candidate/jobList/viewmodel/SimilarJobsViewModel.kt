package ro.cyvivan.app.modules.candidate.jobList.viewmodel

import ro.cyvivan.components.network.api.ApiService

/** The jobs similar to the one whose slug is [jobSlug] (v3/jobs/similar). */
class SimilarJobsViewModel : BaseJobListViewModel() {
    var jobSlug: String = ""

    override suspend fun fetchPage(api: ApiService, offset: Int, limit: Int) = api.getSimilarJobs(jobSlug, limit, offset, "")
}
