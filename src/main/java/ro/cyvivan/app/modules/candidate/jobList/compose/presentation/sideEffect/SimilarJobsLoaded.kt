package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.sideEffect

/** Similar jobs were loaded for [jobSlug]. */
data class SimilarJobsLoaded(val jobSlug: String, val count: Int) : JobListSideEffect
