package ro.cyvivan.app.modules.candidate.jobList.viewmodel

import androidx.lifecycle.MutableLiveData
import ro.cyvivan.app.entity.JobListResult

/** The signed-in candidate's 7.13 job list: the search with its alert, and the number of jobs it found. */
class FreshJobListViewModel : JobListViewModel() {
    class JobCount(val results: Int?)

    val jobCount = MutableLiveData<Result<JobCount?>>()

    override suspend fun onFirstPage(page: JobListResult) {
        super.onFirstPage(page)
        jobCount.postValue(Result.success(JobCount(page.total)))
    }
}
