/*
 * Sends a job action name to the salaryView callback of the holder's pager adapter, with the
 * action fixed by selector when the object is built. A null detail or actions is replaced by a new
 * default JobDetail or JobDetailActions, so the callback always gets non-null values. The invoke
 * argument is ignored, and if salaryView is not set the call does nothing and still returns Unit.
 */
package ro.cyvivan.app.modules.candidate.jobDetail.adapter.viewholder

import ro.cyvivan.app.entity.openapi.JobDetail
import ro.cyvivan.app.entity.openapi.JobDetailActions
import ro.cyvivan.app.modules.candidate.jobDetail.adapter.JobDetailPagerAdapter

// Forwards a job action to the adapter, substituting empty detail/actions when missing.
class JobDetailActionCallback(
    val holder: JobDetailViewHolder,
    val detail: JobDetail?,
    val actions: JobDetailActions?,
    val selector: Int
) : Function1<Any?, Any> {

    /**
     * The cast fails if the holder's bindingAdapter is null or is an adapter of another type.
     */
    override fun invoke(toCall: Any?): Any {
        return when (selector) {
            0 -> {
                (holder.bindingAdapter as JobDetailPagerAdapter).salaryView?.invoke(
                    this.detail ?: JobDetail(),
                    this.actions ?: JobDetailActions(),
                    "complete_ai_text_interview"
                )
                Unit
            }
            1 -> {
                (holder.bindingAdapter as JobDetailPagerAdapter).salaryView?.invoke(
                    this.detail ?: JobDetail(),
                    this.actions ?: JobDetailActions(),
                    "apply"
                )
                Unit
            }
            // Selector 2 toggles: liked == true sends undo_favorite, while false, a null liked or
            // null actions sends favorite.
            2 -> {
                (holder.bindingAdapter as JobDetailPagerAdapter).salaryView?.invoke(
                    this.detail ?: JobDetail(),
                    this.actions ?: JobDetailActions(),
                    if (this.actions?.liked == true) "undo_favorite" else "favorite"
                )

                Unit
            }
            3 -> {
                (holder.bindingAdapter as JobDetailPagerAdapter).salaryView?.invoke(
                    this.detail ?: JobDetail(),
                    this.actions ?: JobDetailActions(),
                    "complete_ai_video_interview"
                )

                Unit
            }
            else -> {
                (holder.bindingAdapter as JobDetailPagerAdapter).salaryView?.invoke(
                    this.detail ?: JobDetail(),
                    this.actions ?: JobDetailActions(),
                    "complete_ai_audio_interview"
                )

                Unit
            }
        }
    }

}
