/*
 * Selector 0 passes the workplace slug to the pager adapter's extraInfoView. Selector 1 hands the
 * job slug, "evaluate", "sign_in" and a careerLevelsView callback to the holder's
 * runOrPromptSignIn.
 */
package ro.cyvivan.app.modules.candidate.jobDetail.adapter.viewholder

import android.view.View
import ro.cyvivan.app.entity.openapi.JobDetail
import ro.cyvivan.app.modules.candidate.jobDetail.adapter.JobDetailPagerAdapter

// The argument order of the public constructors selects the action.
class WorkplaceSlugClickListener private constructor(
    val detail: JobDetail?,
    val holder: JobDetailViewHolder,
    val selector: Int
) : Function1<Any?, Any> {

    constructor(detail: JobDetail?, holder: JobDetailViewHolder) : this(detail, holder, 0)
    constructor(holder: JobDetailViewHolder, detail: JobDetail?) : this(detail, holder, 1)

    override fun invoke(v: Any?): Any {
        return when (selector) {
            0 -> {
                // A null detail, workplace or slug, or an empty slug, skips the call, so the
                // fallback empty string below is never sent.
                if (this.detail?.workplace?.slug.isNullOrEmpty().not()) {
                    (holder.bindingAdapter as JobDetailPagerAdapter).extraInfoView?.invoke(
                        this.detail?.workplace?.slug ?: ""
                    )
                }

                Unit
            }
            else -> {
                holder.jobListHelper.value.runOrPromptSignIn(
                    this.detail?.slug ?: "",
                    "evaluate",
                    "sign_in",
                    JobDetailNoArgCallback(holder, 0)
                )

                Unit
            }
        }
    }

}
