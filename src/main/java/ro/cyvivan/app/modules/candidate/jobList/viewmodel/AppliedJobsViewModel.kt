package ro.cyvivan.app.modules.candidate.jobList.viewmodel

import ro.cyvivan.components.network.api.ApiService

/** The jobs the candidate applied to (v1/applied-jobs). */
class AppliedJobsViewModel : BaseJobListViewModel() {
    override suspend fun fetchPage(api: ApiService, offset: Int, limit: Int) = api.getAppliedJobs(offset, limit)
}
