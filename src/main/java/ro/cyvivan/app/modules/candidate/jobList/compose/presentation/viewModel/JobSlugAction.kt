/*
 * Function objects that bind a slug. JobSlugAction rewrites only the job whose slug matches and
 * returns others unchanged, which suits mapping over a job list.
 */
package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.viewModel

import ro.cyvivan.app.entity.JobData

class JobSlugAction(private val slug: String?, private val action: Function1<JobData, JobData>) :
	Function1<JobData, JobData> {
	override fun invoke(job: JobData): JobData {
        // Uses plain equality, so a null slug matches only jobs whose slug is also null.
        return if (job.slug == slug) action.invoke(job) else job
	}
}

/**
 * Ignores the received flag and passes the slug to [action].
 */
class SlugCallback(private val action: Function1<String?, Unit>, private val slug: String?) :
	Function1<Boolean, Unit> {
	override fun invoke(checked: Boolean) {
        action.invoke(slug)
	}
}
