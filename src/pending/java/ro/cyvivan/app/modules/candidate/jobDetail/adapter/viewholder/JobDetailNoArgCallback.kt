/*
 * A no-argument callback for a job detail holder: selector 0 calls the pager adapter's
 * careerLevelsView, and any other selector builds and returns a new JobActionHelper for the
 * holder's activity.
 */
package ro.cyvivan.app.modules.candidate.jobDetail.adapter.viewholder

import ro.cyvivan.app.modules.candidate.jobDetail.adapter.JobDetailPagerAdapter
import ro.cyvivan.app.modules.candidate.jobList.helper.JobActionHelper

class JobDetailNoArgCallback(
    val holder: JobDetailViewHolder,
    val selector: Int
) : Function0<Any> {

    override fun invoke(): Any {
        return when (selector) {
            0 -> {
                (holder.bindingAdapter as JobDetailPagerAdapter).careerLevelsView?.invoke()
                Unit
            }
            else -> JobActionHelper(holder.activity)
        }
    }

}
