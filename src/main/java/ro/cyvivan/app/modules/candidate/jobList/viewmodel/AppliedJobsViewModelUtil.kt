package ro.cyvivan.app.modules.candidate.jobList.viewmodel

/** The first load of a candidate's own job list (applied, saved, rejected) when its screen opens. */
object AppliedJobsViewModelUtil {
    fun init(viewModel: BaseJobListViewModel) = viewModel.fetchJobs(initialFetch = true)

    fun initialize(viewModel: BaseJobListViewModel) = init(viewModel)
}
