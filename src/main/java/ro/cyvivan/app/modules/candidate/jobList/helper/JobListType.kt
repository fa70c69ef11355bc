package ro.cyvivan.app.modules.candidate.jobList.helper

/**
 * The candidate's job lists. The id picks the endpoint in PagedJobListViewModel.fetchJobPage
 * (1 jobs, 2 favourites, 3 applied, 5 similar, 6 evaluated); the other lists fall back to jobs.
 */
enum class JobListType(val id: Int) {
    FRESH(1),
    SAVED(2),
    APPLIED(3),
    RECOMMENDED(4),
    SIMILAR(5),
    EVALUATIONS(6),
    WITH_EVALUATION(7),
    LOAD_JOB_LIST(8),
    MY_JOBS(9),
    MY_APPLICATIONS(10)
}
