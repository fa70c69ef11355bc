/*
 * Both functions send a job state change through the repository's safeApiCall and collect the
 * resulting flow with a MyJobsEventCollector tied to this view model. They differ only in the
 * numeric arguments they pass.
 */
package ro.cyvivan.app.modules.company.myJobs.presentation.viewModel

import ro.cyvivan.app.entity.openapi.JobState
import ro.cyvivan.app.modules.company.myJobs.data.repository.UpdateJobStateTask
import ro.cyvivan.app.modules.company.myJobs.presentation.ui.sideEffect.ErrorSideEffect

suspend fun MyJobsViewModel.applyJobState(jobId: String, state: JobState) {
    try {
        repository.safeApiCall({
            UpdateJobStateTask(jobId, state, 0).run()
        }).collect(MyJobsEventCollector(this, 1))
    } catch (e: Exception) {
        dispatchSideEffect(ErrorSideEffect)
    }
}

suspend fun MyJobsViewModel.updateJobState(jobId: String, state: JobState) {
    try {
        repository.safeApiCall({
            UpdateJobStateTask(jobId, state, 1).run()
        }).collect(MyJobsEventCollector(this, 2))
    } catch (e: Exception) {
        dispatchSideEffect(ErrorSideEffect)
    }
}
