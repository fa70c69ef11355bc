/*
 * Fills one job card from a job entry each time a row is bound. It sets the applicant labels,
 * highlight stroke, applied and viewed dates, company logo, name, title, rating, locations and
 * salary, and it configures the action buttons. A logo given as a full http or https URL goes
 * straight to Glide. Any other value is passed as a resource name to the image proxy builder, with
 * a type 0 click-handler object as its success callback. Button clicks are wired to click-handler
 * objects of types 1 to 5, which forward actions to the adapter's listeners.
 */
package ro.cyvivan.app.modules.candidate.jobList.adapter.viewholder

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import ro.cyvivan.androidapp.databinding.ConstraintTextBinding
import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.SmallJobCardBinding
import ro.cyvivan.app.components.extensions.color
import ro.cyvivan.app.components.extensions.drawable
import ro.cyvivan.app.components.extensions.fromHtml
import ro.cyvivan.app.components.extensions.hide
import ro.cyvivan.app.components.extensions.setSafeOnClickListener
import ro.cyvivan.app.components.extensions.setVisible
import ro.cyvivan.app.components.extensions.show
import ro.cyvivan.app.components.imageProxy.ImageCategory
import ro.cyvivan.app.components.imageProxy.ImageProxyUrlBuilder
import ro.cyvivan.app.components.util.view.NameTagDrawable
import ro.cyvivan.app.entity.JobData
import ro.cyvivan.app.entity.openapi.JobState
import ro.cyvivan.app.modules.candidate.jobList.helper.JobActionHelper
import ro.cyvivan.components.recyclerviewV2.adapter.BaseViewHolder

class JobDataViewHolder(
    val binding: SmallJobCardBinding,
    private val actionsHelper: JobActionHelper,
    private val appliedMode: Boolean,
) : BaseViewHolder<JobData>(binding.root as MaterialCardView) {

    override fun bind(data: JobData) {

        data as JobData

        val smallCard = binding
        // A null application count sets neither label. A count of 0 shows the first-applicant
        // label, 1 to 5 shows the among-first label, and 6 or more shows neither. The wrapper is
        // visible whenever either label is.
        val isFirstApplicant = data.applications?.let { it == 0 } ?: false
        val isAmongFirstApplicants = data.applications?.let { it in 1..5 } ?: false
        val isEither = isFirstApplicant || isAmongFirstApplicants

        (smallCard.firstApplicantText as View).setVisible(isFirstApplicant)
        (smallCard.amongFirstApplicantText as View).setVisible(isAmongFirstApplicants)
        (smallCard.labelsWrapper as View).setVisible(isEither)

        (binding.root as MaterialCardView).setStrokeColor(itemView.context.getColor(R.color.primaryLight))
        (binding.root as MaterialCardView).setStrokeWidth(if (data.highlighted == true) 3 else 0)

        // The applied line shows only when appliedAt is set, and the viewed line only when
        // applicationViewedAt is non-empty. The viewed text is built by replacing the %date% token
        // rather than by passing format arguments.
        if (appliedMode) {
            (smallCard.applicationInfo as ConstraintTextBinding).root.show()
            (smallCard.applicationInfo as ConstraintTextBinding).titleView.setVisible(data.appliedAt != null)
            (smallCard.applicationInfo as ConstraintTextBinding).titleView.text =
                itemView.context.getString(R.string.app_job_card_applied_on, data.appliedAt)
            (smallCard.applicationInfo as ConstraintTextBinding).subtitleView.setVisible(
                !data.applicationViewedAt.isNullOrEmpty()
            )
            (smallCard.applicationInfo as ConstraintTextBinding).subtitleView.text = itemView.context.getString(
                R.string.job_card_viewed_on,
            ).replace("%date%", data.applicationViewedAt ?: "")
        } else {
            (smallCard.applicationInfo as ConstraintTextBinding).root.hide()
        }

        if (data.companyLogo?.startsWith("http://") == true || data.companyLogo?.startsWith(
                "https://"
            ) == true
        ) {

            Glide.with(itemView.context)
                .asBitmap()
                .load(data.companyLogo)
                .apply(
                    RequestOptions()
                        .placeholder(
                            NameTagDrawable.create(
                                itemView.context,
                                data.companyName,
                                data.id
                            )
                        )
                )
                .into(smallCard.companyLogo as ImageView)
        } else {
            // The type 0 handler either loads the URL the builder gives it or falls back to the
            // name tag when that URL is null or the job has no logo.
            ImageProxyUrlBuilder.buildUrlForImageView(
                context = itemView.context,
                imageView = smallCard.companyLogo as ImageView,
                resourceName = data.companyLogo ?: "",
                category = ImageCategory.EMPLOYER_LOGO,
                resolution = 80,
                mode = "fit",
                preset = ImageProxyUrlBuilder.ImagePreset.CARD_IMAGE,
                onSuccess = JobCardClickHandler(
                    this,
                    data,
                    0
                )
            )
        }

        (smallCard.companyName as TextView).text = data.companyName
        (smallCard.title as TextView).text = data.title ?: ""
        if (data.premium) (smallCard.premiumBadge as View).show()

        // A null or zero rating hides the bar; a rating of 4.5 shows the bar set to 4.5.
        val rating = data.rating?.toFloat() ?: 0f
        if (rating > 0f) {
            (smallCard.companyRating as RatingBar).show()
            (smallCard.companyRating as RatingBar).rating = rating
        } else {
            (smallCard.companyRating as RatingBar).hide()
        }

        // Location names are joined with a comma and space, and null names become empty, so Cluj
        // and Iasi give "Cluj, Iasi". A null list or a blank result hides the view, and the text
        // is parsed as HTML before display.
        val locations = data.locations?.joinToString(", ") { it.name.orEmpty() }
        val location = locations ?: ""
        (smallCard.location as TextView).setVisible(location.isNotBlank())
        (smallCard.location as TextView).text = location.fromHtml().toString()


        // Uses the posted salary when it is non-empty. Otherwise it appends the estimate label in
        // parentheses to estimatedSalary, for example "3000 (label)". The view is hidden when both
        // values are null or empty.
        val salaryText = String.format(
            "%s",
            if (!data.salary.isNullOrEmpty()) data.salary else data.estimatedSalary + " (" + itemView.context.getString(
                R.string.salary_estimate
            ) + ")"
        )

        (smallCard.salary as TextView).setVisible(
            !data.salary.isNullOrEmpty() || !data.estimatedSalary.isNullOrEmpty()
        )
        (smallCard.salary as TextView).text = salaryText

        // All three buttons need applied mode. Apply and favourite also need the helper's
        // needsSignIn check, favourite is hidden for archived jobs, and the interview button needs
        // an application with questions.
        val showApplyButton = appliedMode && actionsHelper.needsSignIn(data)
        val showFavoriteButton =
            appliedMode && actionsHelper.needsSignIn(data) && data.state != JobState.ARCHIVED.type
        val showInterviewButton = appliedMode && JobActionHelper.hasAppliedWithQuestions(data)

        // Apply button appearance by job state
        if (data.state == JobState.ARCHIVED.type) {
            // Archived jobs get the archive label, colours and icon, and passive jobs get the
            // fast-apply label and colours. Any other state leaves the button's current look
            // unchanged.
            with(smallCard.applyButton as MaterialButton) {
                text = itemView.context.getString(R.string.global_bnt_archived_job)

                val onColor = context.color(R.color.onSurfaceStrong)
                setTextColor(onColor)
                backgroundTintList = ColorStateList.valueOf(context.color(R.color.primary))
                icon = context.drawable(R.drawable.ic_archive_24px)
                iconTint = ColorStateList.valueOf(context.color(R.color.onSurfaceStrong))
            }
        } else if (data.state == JobState.PASSIVE.type) {
            with(smallCard.applyButton as MaterialButton) {
                text = itemView.context.getString(R.string.global_bnt_fast_apply_workplace_job)

                val onColor = context.color(R.color.onSurfaceStrong)
                setTextColor(onColor)
                iconTint = ColorStateList.valueOf(context.color(R.color.onSurfaceStrong))
            }
        }

        (smallCard.applyButton as View).setVisible(showApplyButton)
        (smallCard.applyButton as View).setSafeOnClickListener(JobCardClickHandler(this, data, 1))

        (smallCard.likeButton as ImageView).setVisible(showFavoriteButton)
        (smallCard.likeButton as ImageView).setImageResource(if (data.liked) R.drawable.ic_bookmark_filled_24px else R.drawable.ic_bookmark_24px)
        (smallCard.likeButton as ImageView).setSafeOnClickListener(JobCardClickHandler(this, data, 2))
        (smallCard.interviewButton as View).setVisible(showInterviewButton)
        // The interview handler is attached only when that button is shown, while the audio and
        // text interview views always get handlers of types 4 and 5.
        if (showInterviewButton) (smallCard.interviewButton as View).setSafeOnClickListener(
            JobCardClickHandler(
                this,
                data,
                3
            )
        )
        (smallCard.interviewAudio as View).setSafeOnClickListener(JobCardClickHandler(this, data, 4))
        (smallCard.interviewText as View).setSafeOnClickListener(JobCardClickHandler(this, data, 5))
    }
}
