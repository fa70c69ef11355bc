/*
 * Fills a compact candidate card from one ResumeDataForList each time the recycler binds it, and
 * wires the card's three action buttons. Because holders are reused, each optional element is
 * shown or hidden on every bind so nothing from the previous item stays visible. The binding field
 * must be assigned before bind runs. Taps are not handled here: the shortlist star and the contact
 * and message buttons forward the model and an action name to the owning ResumeListAdapter's
 * actionListener, the latter two through SmallCardActionListener.
 */
package ro.cyvivan.app.modules.company.talentAndApplicantList.adapter.viewholder

import android.graphics.PorterDuff
import android.view.View

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.TalentCardSmallBinding
import ro.cyvivan.app.components.extensions.hide
import ro.cyvivan.app.components.extensions.setSafeOnClickListener
import ro.cyvivan.app.components.extensions.setVisible
import ro.cyvivan.app.components.extensions.show
import ro.cyvivan.app.components.util.view.NameTagDrawable
import ro.cyvivan.app.entity.openapi.ResumeDataForList
import ro.cyvivan.app.modules.common.cvView.helper.CvStatusHelper
import ro.cyvivan.app.modules.company.talentAndApplicantList.adapter.ResumeListAdapter
import ro.cyvivan.components.recyclerviewV2.adapter.BaseViewHolder

class SmallCardResumeDataViewHolder(view: View) : BaseViewHolder(view) {
    /**
     * Has no initializer here; reading it in bind before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: TalentCardSmallBinding

    override fun bind(item: Any?) {
        // Unchecked cast: a null item or any other type throws ClassCastException, so only
        // ResumeDataForList items may be bound to this holder.
        val model = item as ResumeDataForList

        // All five interest labels are cleared first; the when below then shows at most one, and a
        // null or unrecognized interest type leaves them all hidden.
        binding.appliedAt.hide()
        binding.likedAt.hide()
        binding.savedAt.hide()
        binding.suggested.hide()
        binding.recommended.hide()

        // A null or blank activityStatus hides the badge.
        binding.activeCandidate.setVisible((model.activityStatus ?: "").isNotBlank())

        when (model.interest?.type) {
            "recommendation" -> {
                binding.recommended.text = model.interest?.value
                binding.recommended.show()
            }
            "like" -> {
                binding.likedAt.text = model.interest?.value
                binding.likedAt.show()
            }
            "saved" -> {
                binding.savedAt.text = model.interest?.value
                binding.savedAt.show()
            }
            "suggestion" -> {
                binding.suggested.text = model.interest?.value
                binding.suggested.show()
            }
            "application" -> {
                binding.appliedAt.text = model.interest?.value
                binding.appliedAt.show()
            }
        }

        // Null flags count as false; either flag alone is enough to show the badge.
        val hasVideo = (model.hasInterviewVideo == true) || (model.hasJobInterviewVideo == true)
        binding.aiInterviewBadge.setVisible(hasVideo)

        val evaluation = model.application?.evaluation
        if (evaluation != null) {
            val wrapperView = binding.evaluationWrapper
            wrapperView.show()
            binding.tvEvaluation.text = evaluation.summary

            // A missing status defaults to 3, which matches neither 1 nor 2 in setBadgeFluidly and
            // so shows the red thumb down.
            val evaluationStatus = evaluation.status ?: 3
            setBadgeFluidly(evaluationStatus, binding)
        } else {
            binding.evaluationWrapper.hide()
        }

        // A null imgUrl is passed as an empty string; the request options carry a NameTagDrawable
        // built from the candidate's name.
        itemView.context.let { context ->
            Glide.with(context)
                .a()
                .load(model.imgUrl ?: "")
                .apply(
                    RequestOptions().n(
                        NameTagDrawable.create(
                            context,
                            model.privateInformation?.name
                        )
                    ).c()
                )
                .into(binding.userImage)
        }

        // Only exactly 100 shows the badge; null counts as 0.
        if ((model.cvCompletion ?: 0) == 100) {
            binding.cvCompleted.show()
        } else {
            binding.cvCompleted.hide()
        }

        // A null or non-positive statusId hides the label; otherwise CvStatusHelper supplies the
        // text through its callback.
        if ((model.application?.statusId ?: 0) > 0) {
            binding.activeStatus.show()
            CvStatusHelper.resolveStatusStyle(
                model.application?.statusId ?: 0
            ) { statusText -> binding.activeStatus.text = statusText }
        } else {
            binding.activeStatus.hide()
        }

        if (!(model.privateInformation?.name ?: "").isNullOrBlank()) {
            binding.name.text = model.privateInformation?.name
            binding.name.show()
        } else {
            binding.name.hide()
        }

        if ((model.leadExperience?.title ?: "").isNotBlank()) {
            binding.lastPosition.text = model.leadExperience?.title ?: ""
            binding.lastPosition.show()
        } else {
            binding.lastPosition.hide()
        }

        if ((model.leadExperience?.company ?: "").isNotBlank()) {
            // For a company value X the label reads "@ X".
            binding.lastCompany.text = "@ ${model.leadExperience?.company ?: ""}"
            binding.lastCompany.show()
        } else {
            binding.lastCompany.hide()
        }

        binding.totalExperience.text = model.experienceSummary

        // Joins location and preferences with " - ": location L with preferences p1 and p2 gives
        // "L - p1 - p2"; with no location the text starts with the separator, as in " - p1".
        val preferences = StringBuilder()
        if ((model.location ?: "").isNotBlank()) {
            preferences.append(model.location)
        }
        model.preferences?.forEach {
            preferences.append(" - $it")
        }

        // The wrapper is hidden only when nothing was appended or all appended text is blank.
        if (preferences.isNotBlank()) {
            binding.locationText.text = preferences
            binding.locationWrapper.show()
        } else {
            binding.locationWrapper.hide()
        }

        // Shortlisted when an interview folder or the application itself has status 21
        val isInInterviewFolder = (model.interviewFolder?.filter { it.statusId == 21 }?.size ?: 0) > 0 ||
                (model.application?.statusId == 21)

        binding.shortlistStatusAction.setImageResource(
            if (isInInterviewFolder) R.drawable.ic_star_24
            else R.drawable.ic_star_empty_24
        )

        // isInInterviewFolder is captured at bind time and the star icon is not changed here, so
        // the icon reflects a shortlist change only after the item is bound again.
        binding.shortlistStatusAction.setSafeOnClickListener {
            bindingAdapter?.let {
                // Only a ResumeListAdapter (the one that creates these cards) receives the action.
                // Any other adapter leaves the tap without effect.
                val parentAdapter = it as? ResumeListAdapter
                parentAdapter?.actionListener?.invoke(
                    model,
                    if (isInInterviewFolder) "remove_from_interview" else "to_interview"
                )
            }
        }

        // SmallCardActionListener reports actionType 0 as "call" and 1 as "message".
        binding.contactAction.setSafeOnClickListener(
            SmallCardActionListener(this, model, 0)
        )

        binding.messageAction.setSafeOnClickListener(
            SmallCardActionListener(this, model, 1)
        )
    }

    // Status 1 and 2 show a thumb up, any other status a red thumb down
    private fun setBadgeFluidly(status: Int?, binding: TalentCardSmallBinding) {
        val context = itemView.context
        // The only caller passes a non-null value, but a null status would also fall to the red
        // thumb down.
        when (status) {
            1 -> {
                binding.evaluationIcon.setImageResource(R.drawable.thumb_up_filled_20dp)
                binding.evaluationIcon.setColorFilter(ContextCompat.getColor(context, R.color.green), PorterDuff.Mode.SRC_IN)
            }
            2 -> {
                binding.evaluationIcon.setImageResource(R.drawable.thumb_up_filled_20dp)
                binding.evaluationIcon.setColorFilter(ContextCompat.getColor(context, R.color.yellow), PorterDuff.Mode.SRC_IN)
            }
            else -> {
                binding.evaluationIcon.setImageResource(R.drawable.thumb_down_filled_20dp)
                binding.evaluationIcon.setColorFilter(ContextCompat.getColor(context, R.color.red), PorterDuff.Mode.SRC_IN)
            }
        }
    }

}
