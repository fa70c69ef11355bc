/*
 * Shows a message's success stories as a horizontal row of cards that slides in from the left on
 * each bind. The SuccessStoryAdapter and its layout manager are attached once per holder, while
 * the click listener and the list are refreshed for the current message on every bind. The row is
 * hidden at the start of bind and becomes visible only when its slide animation starts.
 */
package ro.cyvivan.app.modules.common.bia.adapter.viewholder

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.OvershootInterpolator

import androidx.core.animation.doOnStart
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import java.util.Objects

import ro.cyvivan.androidapp.databinding.RecentApplicationsBinding
import ro.cyvivan.app.entity.openapi.BiaMessage
import ro.cyvivan.app.modules.candidate.jobList.filters.view.CallbackDispatcher
import ro.cyvivan.app.modules.common.bia.adapter.SuccessStoryAdapter

class SuccessStoryViewHolder(
    val successStoryBinding: RecentApplicationsBinding,
) : BiaMessageViewHolder(successStoryBinding.root) {

    lateinit var successStoryListAdapter: SuccessStoryAdapter

    override fun bind(item: Any) {
        val message = item as BiaMessage
        Objects.toString(message.successStoryList)
        org.hamcrest.TimberLog.d()

        successStoryBinding.applicationsList.apply {
            // Hidden first so the refreshed list does not appear in place before the slide.
            // doOnStart below shows it again.
            visibility = View.INVISIBLE
        }

        // Created once per holder. The click listener is set again for the current message on each bind.
        if (!::successStoryListAdapter.isInitialized) {
            SuccessStoryAdapter().apply {
                successStoryListAdapter = this
                successStoryBinding.applicationsList.apply {
                    adapter = successStoryListAdapter
                    layoutManager = LinearLayoutManager(
                        context,
                        RecyclerView.HORIZONTAL,
                        false
                    )
                }

            }
        }

        // Rebuilt with 10, this holder and the message, so a recycled holder reports clicks for
        // the message it now shows.
        successStoryListAdapter.itemClickListener = CallbackDispatcher(10, this@SuccessStoryViewHolder, message)

        successStoryListAdapter.submitList(
            message.successStoryList, null
        )

        // Posted so the animation runs after bind returns and after the new list has been
        // submitted.
        successStoryBinding.root.post {

            val animatorSet = AnimatorSet()
            val animators = mutableListOf<Animator>()

            val dx1 = -100f
            val interpolator = OvershootInterpolator(1.2f)

            // Slides the list from -100 px to its resting place over 1000 ms, overshooting
            // slightly (tension 1.2) before it settles.
            val animatorX = ObjectAnimator.ofFloat(successStoryBinding.applicationsList, "translationX", dx1, 0f).apply {
                duration = 1000
                this.interpolator = interpolator

                doOnStart { successStoryBinding.applicationsList.isVisible = true }
            }

            animators.add(animatorX)

            // 3. Rulăm animațiile în paralel prin AnimatorSet
            animatorSet.apply {
                playTogether(animators)
            }

            animatorSet.start()
            animators.forEach { it.start() }


        }
    }
}
