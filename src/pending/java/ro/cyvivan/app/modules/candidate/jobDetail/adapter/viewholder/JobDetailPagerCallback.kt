/*
 * Each selector maps to one adapter callback, with either a fixed argument or the one passed in.
 * Only selectors 0 and 2 use the invoke argument, which must then be a JobData or a
 * JobDetailSpokenLanguage, or the cast throws. Selectors 3 to 5 share similarJobsView and differ
 * only in the action string, and selector 6 and above reach careerLevelsView.
 */
package ro.cyvivan.app.modules.candidate.jobDetail.adapter.viewholder

import ro.cyvivan.app.entity.JobData
import ro.cyvivan.app.entity.openapi.JobDetailSpokenLanguage
import ro.cyvivan.app.modules.candidate.jobDetail.adapter.JobDetailPagerAdapter

// Forwards a view event to the pager adapter callback chosen by selector.
class JobDetailPagerCallback(
    val holder: JobDetailViewHolder,
    val selector: Int
) : Function1<Any?, Any> {

    override fun invoke(toCall: Any?): Any {
        return when (selector) {
            0 -> {
                // The cast runs before benefitsView is checked for null, so an argument of the
                // wrong type throws even when no callback is set.
                val job = toCall as JobData
                (holder.bindingAdapter as JobDetailPagerAdapter).benefitsView?.let { it(job) }
                Unit
            }
            1 -> {
                (holder.bindingAdapter as JobDetailPagerAdapter).applicationInfoView?.invoke("suggested_list")
                Unit
            }
            2 -> {
                (holder.bindingAdapter as JobDetailPagerAdapter).languagesView?.invoke(toCall as JobDetailSpokenLanguage)

                Unit
            }
            3 -> {
                (holder.bindingAdapter as JobDetailPagerAdapter).similarJobsView?.invoke("edit_job")

                Unit
            }
            4 -> {
                (holder.bindingAdapter as JobDetailPagerAdapter).similarJobsView?.invoke("suspend_job")

                Unit
            }
            5 -> {
                (holder.bindingAdapter as JobDetailPagerAdapter).similarJobsView?.invoke("instant_activate_job")

                Unit
            }
            else -> {
                (holder.bindingAdapter as JobDetailPagerAdapter).careerLevelsView?.invoke()

                Unit
            }
        }
    }

}
