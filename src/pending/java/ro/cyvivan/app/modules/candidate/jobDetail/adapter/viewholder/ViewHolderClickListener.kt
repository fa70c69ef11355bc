/*
 * A click listener for the holder: selector 0 calls the pager adapter's evaluateView, and any
 * other selector calls applicationInfoView with "likes_list". The clicked view is ignored.
 */
package ro.cyvivan.app.modules.candidate.jobDetail.adapter.viewholder

import android.view.View
import ro.cyvivan.app.modules.candidate.jobDetail.adapter.JobDetailPagerAdapter

class ViewHolderClickListener(
    val holder: JobDetailViewHolder,
    val selector: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (selector) {
            0 -> (holder.bindingAdapter as JobDetailPagerAdapter).evaluateView?.invoke()
            else -> (holder.bindingAdapter as JobDetailPagerAdapter).applicationInfoView?.invoke("likes_list")
        }
    }
}
