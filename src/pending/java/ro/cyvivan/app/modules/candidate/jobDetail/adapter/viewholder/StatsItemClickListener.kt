/*
 * Each click passes companyInfoView a code chosen by selector, plus the item's label and
 * application count. Selector 0 sends 1, 1 sends 2, 2 sends 21, 3 sends 3, and any other selector
 * sends 23. The item is captured at construction, and its count is read again on each click.
 */
package ro.cyvivan.app.modules.candidate.jobDetail.adapter.viewholder

import android.view.View
import ro.cyvivan.app.entity.openapi.JobApplicationStatsItem
import ro.cyvivan.app.modules.candidate.jobDetail.adapter.JobDetailPagerAdapter

// Opens the application list for a stats item; only reacts when it has applications.
class StatsItemClickListener(
    val item: JobApplicationStatsItem,
    val holder: JobDetailViewHolder,
    val selector: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (selector) {
            // A count of zero or below skips the call, so the click has no effect. If
            // companyInfoView is null, nothing happens either.
            0 -> if (item.nrApplications > 0) {
                (holder.bindingAdapter as JobDetailPagerAdapter).companyInfoView?.invoke(
                    1,
                    item.label,
                    item.nrApplications
                )
            }
            1 -> if (item.nrApplications > 0) {
                (holder.bindingAdapter as JobDetailPagerAdapter).companyInfoView?.invoke(
                    2,
                    item.label,
                    item.nrApplications
                )
            }
            2 -> if (item.nrApplications > 0) {
                (holder.bindingAdapter as JobDetailPagerAdapter).companyInfoView?.invoke(
                    21,
                    item.label,
                    item.nrApplications
                )
            }
            3 -> if (item.nrApplications > 0) {
                (holder.bindingAdapter as JobDetailPagerAdapter).companyInfoView?.invoke(
                    3,
                    item.label,
                    item.nrApplications
                )
            }
            else -> if (item.nrApplications > 0) {
                (holder.bindingAdapter as JobDetailPagerAdapter).companyInfoView?.invoke(
                    23,
                    item.label,
                    item.nrApplications
                )
            }
        }
    }
}
