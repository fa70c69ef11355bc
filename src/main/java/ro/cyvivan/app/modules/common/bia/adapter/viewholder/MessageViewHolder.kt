/*
 * Binds one Bia message in one of four looks picked by viewType: bot text with **bold** markup, an
 * animated intro, plain human text or three pulsing loading dots. The (view, type) constructor
 * leaves binding null. Whoever creates the holder that way must assign a binding of the class the
 * chosen branch casts to before bind runs. Only the loading branch keeps state between binds,
 * namely its running pulse animators.
 */
package ro.cyvivan.app.modules.common.bia.adapter.viewholder

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.LinearLayout

import androidx.core.animation.doOnStart
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding

import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.ActivityActivationServiceListsBinding
import ro.cyvivan.androidapp.databinding.ConstraintImageTextBinding
import ro.cyvivan.androidapp.databinding.HumanMessageBinding
import ro.cyvivan.app.components.extensions.fromHtml
import ro.cyvivan.app.components.extensions.show
import ro.cyvivan.app.entity.openapi.BiaMessage

class MessageViewHolder : BiaMessageViewHolder {

    val viewType: Int
    /**
     * Types 0 and 2 cast this to HumanMessageBinding, type 1 to ConstraintImageTextBinding and any
     * other type to ActivityActivationServiceListsBinding. A null or mismatched value makes bind
     * throw.
     */
    var binding: ViewBinding? = null

    /** The loading dots' animators of the last bind; the next bind cancels them. */
    private var pulseAnimators: List<ObjectAnimator> = emptyList()

    constructor(view: View, type: Int) : super(view) {
        viewType = type
    }

    companion object {
        /**
         * Fades alpha from 0.3 to 1 and back over 900 ms and repeats forever, so only cancel stops
         * it.
         */
        fun createPulseAnimator(view: View): ObjectAnimator {
            return ObjectAnimator.ofFloat(view, "alpha", 0.3f, 1f, 0.3f).apply {
                duration = 900L
                repeatCount = ValueAnimator.INFINITE
            }
        }
    }

    // View types: 0 bot text, 1 intro, 2 human text, anything else the loading dots
    override fun bind(item: Any) {
        when (viewType) {
            0 -> bindTextMessage(item as BiaMessage)
            1 -> bindIntro(item as BiaMessage)
            2 -> bindHumanContainer(item as BiaMessage)
            else -> bindLoadingContainer(item as BiaMessage)
        }

    }

    private fun bindTextMessage(item: BiaMessage) {

        val tv = (binding as HumanMessageBinding).humanText
        tv.show()
        // Null content counts as empty text, so the loop below is skipped.
        val fullText = item.content ?: ""

        // Text between "**" pairs is shown in bold, without the markers
        val cleanBuilder = StringBuilder()
        val spans = mutableListOf<Pair<Int, Int>>()

        // Example: "a **b** c" becomes "a b c" with bold from offset 2 to 3, and index jumps to 7,
        // past the closing marker.
        var index = 0
        while (index < fullText.length) {
            val start = fullText.indexOf("**", index)
            if (start == -1) {
                cleanBuilder.append(fullText.substring(index))
                break
            }
            val end = fullText.indexOf("**", start + 2)
            // An unmatched opening marker stays as literal text, so "x **y" is shown unchanged.
            if (end == -1) {
                cleanBuilder.append(fullText.substring(index))
                break
            }
            cleanBuilder.append(fullText.substring(index, start))
            // Offsets come from the cleaned text, because each removed marker shifts the later
            // characters two places left.
            val boldStart = cleanBuilder.length
            cleanBuilder.append(fullText.substring(start + 2, end))
            val boldEnd = cleanBuilder.length
            spans.add(Pair(boldStart, boldEnd))
            index = end + 2
        }


        val spannable = SpannableString(cleanBuilder.toString())
        spans.forEach { (start, end) ->
            spannable.setSpan(
                StyleSpan(Typeface.BOLD),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        tv.text = spannable

        item.response_metadata?.customData?.jobSearchResults
    }

    private fun bindLoadingContainer(
        item: BiaMessage
    ) {
        (binding as ActivityActivationServiceListsBinding).let { binding ->


            (binding.recyclerViewAgencySection as LinearLayout).show()

            // Without this, the previous bind's endless animators would keep driving the same dot
            // views alongside the new ones.
            pulseAnimators.forEach { it.cancel() }
            val animator1 = createPulseAnimator(binding.bottomSpacing)
            // Start delays of 0, 150 and 300 ms make the dots pulse one after another. Each bind
            // creates and starts three new animators, after cancelling the last bind's.
            val animator2 = createPulseAnimator(binding.close).apply { startDelay = 150L }
            val animator3 = createPulseAnimator(binding.fabSave as View).apply { startDelay = 300L }

            animator1.start()
            animator2.start()
            animator3.start()
            pulseAnimators = listOf(animator1, animator2, animator3)

        }
    }

    private fun bindIntro(
        item: BiaMessage
    ) {
        org.hamcrest.TimberLog.d()
        (binding as ConstraintImageTextBinding).apply {

            // 1. Configurarea textelor (subtitle și title)
            subtitleView.text = itemView.context.getString(R.string.homepage_bestie_greet)
                .fromHtml()
            titleView.text = itemView.context.getString(R.string.homepage_bestie_value_proposition)
                .fromHtml()

            // All three views start hidden. The icon is shown at once with its slide-in, and the
            // texts appear only when their animator sets begin.
            subtitleView.visibility = View.INVISIBLE
            titleView.visibility = View.INVISIBLE
            iconView.visibility = View.INVISIBLE
            iconView.visibility = View.VISIBLE
            val animation = AnimationUtils.loadAnimation(itemView.context, R.anim.slide_in_top)
            iconView.startAnimation(animation)

            // Posted so that root's size is read after this bind returns, by which time root has
            // normally been laid out. With a width of 0 the horizontal slide covers no distance.
            root.post {
                val staggerDelay = 100

                // The subtitle (index 0) starts at once and the title (index 1) 100 ms later. Each
                // slides in from the left over 400 ms and drops from 70 px above, with an
                // overshoot, over 1000 ms.
                listOf(subtitleView, titleView).forEachIndexed { index, targetView ->
                    val dx = -root.width.toFloat()

                    val initialTranslateX = -root.width.toFloat() // Start off-screen left
                    val initialTranslateY = -root.height.toFloat() // Starts above the screen

                    // These offsets hold only while the set waits out its delay, with the view
                    // hidden. When the set starts, the Y animator moves the view to -70 px.
                    targetView.translationX = initialTranslateX
                    targetView.translationY = initialTranslateY

                    val animatorX = ObjectAnimator.ofFloat(targetView, "translationX", dx, 0f).apply {
                        duration = 400
                        interpolator = DecelerateInterpolator()
                    }

                    val animatorY = ObjectAnimator.ofFloat(targetView, "translationY", -70f, 0f).apply {
                        duration = 1000
                        interpolator = OvershootInterpolator(1.5f) // Bouncy effect (0.8f for subtle, 1.5f for stronger)
                    }
                    // 3. Rulăm animațiile în paralel prin AnimatorSet
                    val animatorSet = AnimatorSet().apply {
                        // Pornim animațiile cu întârzierea care crește la fiecare element următor
                        startDelay = index * staggerDelay.toLong()

                        // Le lansăm concomitent (pe X și pe Y deodată)
                        playTogether(animatorX, animatorY)

                        doOnStart { targetView.isVisible = true }
                    }
                    animatorSet.start()
                }
            }
        }
    }

    private fun bindHumanContainer(
        item: BiaMessage
    ) {
        // The text is shown as given, without the ** parsing that bindTextMessage does.
        val humanBinding = binding as HumanMessageBinding
        humanBinding.humanText.show()
        humanBinding.humanText.text = item.content
    }

    /**
     * The binding is known up front here, so viewType is fixed to 2 and nothing else has to be
     * assigned.
     */
    constructor(humaneMessageBinding: HumanMessageBinding) : super(humaneMessageBinding.root) {
        this.binding = humaneMessageBinding
        viewType = 2
    }
}
