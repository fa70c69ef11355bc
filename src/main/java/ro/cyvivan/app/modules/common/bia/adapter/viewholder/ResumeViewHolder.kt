/*
 * Fills a recycled talent card from one resume and wires its buttons. The bind first hides all
 * five interest labels and then shows at most one of them, chosen by interest type. It then paints
 * the evaluation line, loads the avatar with a name-tag placeholder, and fills the name, last
 * role, company, experience and location. A star shows whether any interview folder or the
 * application has status 21, and subscribers get a premium-coloured card stroke. Card, call and
 * message taps go through ResumeClickListener with codes 0, 1 and 2, while a star tap calls the
 * adapter's onShortlistClick directly.
 */
package ro.cyvivan.app.modules.common.bia.adapter.viewholder

import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import ro.cyvivan.androidapp.R
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.card.MaterialCardView
import ro.cyvivan.androidapp.databinding.TalentCardSmallBinding
import ro.cyvivan.app.components.extensions.hide
import ro.cyvivan.app.components.extensions.setSafeOnClickListener
import ro.cyvivan.app.components.extensions.setVisible
import ro.cyvivan.app.components.extensions.show
import ro.cyvivan.app.components.util.view.NameTagDrawable
import ro.cyvivan.app.entity.openapi.ResumeDataForList
import ro.cyvivan.app.modules.common.bia.adapter.ChatResumeListAdapter
import ro.cyvivan.components.recyclerviewV2.adapter.BaseViewHolder

/**
 * Keeps the binding as a field so bind can reach its views, including the untyped ones it casts to
 * TextView or ImageView.
 */
class ResumeViewHolder(resumeBinding: TalentCardSmallBinding) : BaseViewHolder<ResumeDataForList>(resumeBinding.root) {

    val binding: TalentCardSmallBinding = resumeBinding

    override fun bind(item: ResumeDataForList) {
        val resume = item
        // The talent card binding holds some of its views untyped; these are the card's.
        val likedAt = binding.likedAt as TextView
        val suggested = binding.suggested as TextView
        val lastPosition = binding.lastPosition as TextView
        val totalExperience = binding.totalExperience as TextView
        val tvEvaluation = binding.tvEvaluation as TextView
        val locationText = binding.locationText as TextView
        val shortlistStatusAction = binding.shortlistStatusAction as ImageView
        val userImage = binding.userImage as ImageView

        (binding.card as View).setSafeOnClickListener(ResumeClickListener(this, resume, 0))

        binding.apply {
            // All five interest labels are hidden first, so a recycled card does not keep a label
            // from its previous resume.
            binding.appliedAt.hide()
            likedAt.hide()
            binding.savedAt.hide()
            suggested.hide()
            binding.recommended.hide()

            // Shows the active badge only when activityStatus holds non-blank text.
            activeCandidate.setVisible(!resume.activityStatus.isNullOrBlank())

            // A null or unlisted interest type leaves every label hidden. Each known type shows
            // its own label with interest.value as the text.
            when (resume.interest?.type) {
                "application" -> {
                    appliedAt.text = resume.interest?.value
                    appliedAt.show()
                }

                "saved" -> {
                    savedAt.text = resume.interest?.value
                    savedAt.show()
                }

                "recommendation" -> {
                    recommended.text = resume.interest?.value
                    recommended.show()
                }

                "suggestion" -> {
                    suggested.text = resume.interest?.value
                    suggested.show()
                }

                "like" -> {
                    likedAt.text = resume.interest?.value
                    likedAt.show()
                }

                else -> {

                }


            }

            // When the application has no evaluation, the elvis branch at the end hides the
            // evaluation line.
            resume.application?.evaluation?.let { evaluation ->
                tvEvaluation.text = evaluation.summary

                // A missing status counts as 3 and so falls to else. Status 1 gives a green thumb
                // up, 2 gives a yellow thumb up, and 3, null or any other value gives a red thumb
                // down.
                when (evaluation.status ?: 3) {
                    1 -> {
                        tvEvaluation.setCompoundDrawablesWithIntrinsicBounds(R.drawable.thumb_up_filled_20dp, 0, 0, 0)

                        TextViewCompat.setCompoundDrawableTintList(
                            tvEvaluation,
                            ContextCompat.getColorStateList(tvEvaluation.context, R.color.green)
                        )
                    }

                    2 -> {
                        tvEvaluation.setCompoundDrawablesWithIntrinsicBounds(R.drawable.thumb_up_filled_20dp, 0, 0, 0)

                        TextViewCompat.setCompoundDrawableTintList(
                            tvEvaluation,
                            ContextCompat.getColorStateList(tvEvaluation.context, R.color.yellow)
                        )
                    }

                    else -> {
                        tvEvaluation.setCompoundDrawablesWithIntrinsicBounds(R.drawable.thumb_down_filled_20dp, 0, 0, 0)

                        TextViewCompat.setCompoundDrawableTintList(
                            tvEvaluation,
                            ContextCompat.getColorStateList(tvEvaluation.context, R.color.red)
                        )
                    }
                }

                tvEvaluation.show()

            } ?: tvEvaluation.hide()



            //<editor-fold desc="image">

            Glide.with(itemView.context).load(resume.imgUrl.orEmpty())
                .apply(RequestOptions().placeholder(NameTagDrawable.create(itemView.context, resume.privateInformation?.name)).circleCrop()).into(userImage)

            // The progress bar depends on a non-blank videoUrl, not on cvCompletion.
            cvCompletionProgressBar.setVisible(!resume.privateInformation?.videoUrl.isNullOrBlank())

            // Only an exact 100 shows the completed badge; 99 or null hides it.
            if (resume.cvCompletion == 100) {
                cvCompleted.show()
            } else {
                cvCompleted.hide()
            }

            val name = resume.privateInformation?.name

            // A null or blank name hides the name view instead of showing empty text.
            if (!name.isNullOrBlank()) {
                this@ResumeViewHolder.binding.name.text = resume.privateInformation?.name
                this@ResumeViewHolder.binding.name.show()

            } else {
                this@ResumeViewHolder.binding.name.hide()

            }

            val title = resume.leadExperience?.title
            if (!title.isNullOrBlank()) {
                lastPosition.text = title
                lastPosition.show()
            } else {
                lastPosition.hide()
            }

            val company = resume.leadExperience?.company
            if (!company.isNullOrBlank()) {
                // A company X is shown as "@ X".
                lastCompany.text = "@ $company"
                lastCompany.show()
            } else {
                lastCompany.hide()
            }

            // The summary is set without a check, so a null summary leaves empty text in a view
            // that is not hidden here.
            totalExperience.text = resume.experienceSummary

            // Joins the location and each preference with " - ". Location A with preferences [B,
            // C] gives "A - B - C". With no location, the text starts with " - B".
            val location = StringBuilder().apply {
                resume.location?.let { append(it) }

                resume.preferences?.forEach {
                    append(" - $it")
                }
            }


            with(locationText) {
                // An empty builder, meaning neither a location nor any preferences, hides the
                // line.
                if (location.isNotBlank()) {
                    text = location
                    show()
                } else {
                    hide()
                }
            }
            //</editor-fold>

            //<editor-fold desc="status">

            // status 21 marks a shortlisted candidate
            val shortlisted = resume.interviewFolder?.firstOrNull { it.statusId == 21 } != null
                    || resume.application?.statusId == 21

            with(shortlistStatusAction) {
                val iconId = if (shortlisted) R.drawable.ic_star_24 else R.drawable.ic_star_empty_24
                // A shortlisted resume gets a filled star; any other resume gets an empty star.
                setImageResource(iconId)

                // The tap passes the shortlisted value computed at this bind, so the star changes
                // only when the card is bound again. Taps do nothing unless the adapter is a
                // ChatResumeListAdapter.
                setSafeOnClickListener {
                    val adapter = this@ResumeViewHolder.bindingAdapter
                    if (adapter is ChatResumeListAdapter) {
                        adapter.onShortlistClick?.invoke(resume, shortlisted)
                    }
                }
            }
            //</editor-fold>

            //<editor-fold desc="actions">

            contactAction.setSafeOnClickListener(ResumeClickListener(this@ResumeViewHolder, resume, 1))

            // The contact button uses code 1 (call), and this button uses code 2, which
            // ResumeClickListener treats as a message.
            messageAction.setSafeOnClickListener(ResumeClickListener(this@ResumeViewHolder, resume, 2))
            //</editor-fold>

            // <editor-fold desc=highlight on premium>
            val colorResId
                    = if (resume.hasUserSubscription == true) R.color.premiumColor else R.color.surface

            (binding.root as MaterialCardView).setStrokeColor(ContextCompat.getColor(itemView.context, colorResId))
            // </editor-fold>

        }
    }
}
