/*
 * Binds one job card in a RecyclerView list driven by ChatJobDataListAdapter: bind casts the
 * generic model to JobData and hands it to bindJob, which fills the labels, application status,
 * logo, rating, location, salary and action buttons from that one object. Both binding and
 * jobHelper are lateinit and must be assigned before the first bind, or reading them throws. Taps
 * are not handled here; the card and its buttons call the adapter's filterView or selectionState
 * callbacks with the model and an action string.
 */
package ro.cyvivan.app.modules.common.bia.adapter.viewholder

import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import ro.cyvivan.androidapp.databinding.ConstraintTextBinding

import android.app.Activity
import android.content.res.ColorStateList
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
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
import ro.cyvivan.app.modules.common.bia.adapter.ChatJobDataListAdapter
import ro.cyvivan.components.recyclerviewV2.adapter.BaseViewHolder
import timber.log.Timber

class JobCardViewHolder(view: View) : BaseViewHolder<Any>(view) {

    /**
     * Set by whoever creates the holder; bindJob reaches every card view through it.
     */
    lateinit var binding: SmallJobCardBinding
    /**
     * Its needsSignIn result decides whether the apply and bookmark buttons are shown.
     */
    lateinit var jobHelper: JobActionHelper

    override fun bind(model: Any) {
        // Any model that is not a JobData throws ClassCastException here.
        bindJob(model as JobData)
    }

    fun bindJob(model: JobData) = with(binding) {
        // The merged card binding holds its views untyped; these are the card's.
        val firstApplicantText = firstApplicantText as View
        val amongFirstApplicantText = amongFirstApplicantText as View
        val labelsWrapper = labelsWrapper as View
        val applicationInfo = applicationInfo as ConstraintTextBinding
        val companyLogo = companyLogo as ImageView
        val companyName = companyName as TextView
        val title = title as TextView
        val premiumBadge = premiumBadge as View
        val companyRating = companyRating as RatingBar
        val location = location as TextView
        val salary = salary as TextView
        val likeButton = likeButton as ImageView
        val interviewButton = interviewButton as View
        val applyButton = applyButton as MaterialButton
        val interviewAudio = interviewAudio as View
        val interviewText = interviewText as View
        // Tapping anywhere on the card passes the model to the adapter's filterView callback, and
        // nothing happens if that callback is null. The cast assumes a ChatJobDataListAdapter
        // binds this holder.
        root.setSafeOnClickListener {
            (bindingAdapter as ChatJobDataListAdapter).filterView?.invoke(model)
        }

        // A null applications count gives neither label. For example, 0 gives firstApplicant, 3
        // gives amongFirstApplicants, and 6 or null gives neither.
        val firstApplicant =
            model.applications?.let { it == 0 } ?: false
        val amongFirstApplicants: Boolean =
            model.applications?.let { it > 0 && it < 6 } ?: false

        firstApplicantText.setVisible(firstApplicant)
        amongFirstApplicantText.setVisible(amongFirstApplicants)
        // The wrapper shows only when one of the two labels does, so it is not left as empty
        // space.
        labelsWrapper.setVisible(firstApplicant || amongFirstApplicants)

        // The status block hides only when both dates are null; otherwise each line shows or hides
        // for its own date.
        if (model.appliedAt == null && model.applicationViewedAt == null) {
            applicationInfo.root.hide()
        } else {
            applicationInfo.root.show()
            with(applicationInfo.titleView) {
                setVisible(model.appliedAt != null)
                // The text is set even while the title is hidden, so a null appliedAt is still
                // formatted into the string resource.
                text = itemView.context.getString(R.string.app_job_card_applied_on, model.appliedAt)
            }

            with(applicationInfo.subtitleView) {
                val hasBeenRead = !model.applicationViewedAt.isNullOrEmpty()
                setVisible(hasBeenRead)
                // The date goes in by replacing a literal "%date%" token rather than through
                // format arguments, and a null date becomes empty text.
                text = itemView.context.getString(R.string.job_card_viewed_on)
                    .replace("%date%", model.applicationViewedAt ?: "")
            }
        }

        // Logos that are empty or are not absolute http or https URLs go through the image proxy.
        // Only absolute URLs are loaded straight by Glide in the else branch.
        if (model.companyLogo.isNullOrEmpty() || !model.companyLogo!!.startsWith("http://") && !model.companyLogo!!.startsWith(
                "https://"
            )
        ) {
            Timber.w(model.companyLogo)
            // Builds a proxy URL for the logo with size 80, mode "fit" and the card preset, then
            // delivers it to the callback below.
            ImageProxyUrlBuilder.buildUrlForImageView(
                itemView.context,
                companyLogo,
                model.companyLogo ?: "",
                ImageCategory.EMPLOYER_LOGO,
                80,
                "fit",
                preset = ImageProxyUrlBuilder.ImagePreset.CARD_IMAGE
            ) { dynamicImageUrl ->
                if (itemView.context is Activity && (itemView.context as Activity).isDestroyed) {
                    // The callback can arrive after the screen is gone, and starting a Glide load
                    // with a destroyed Activity's context throws, so it returns early.
                    return@buildUrlForImageView
                }
                // With no logo name or no resolved URL, Glide loads an empty string, so the name
                // tag made from companyName and id is shown as the placeholder.
                if (!model.companyLogo.isNullOrEmpty() && dynamicImageUrl != null) {
                    println("Dynamic Employer Logo URL (Filename): $dynamicImageUrl")
                    try {
                        Glide.with(itemView.context)
                            .load(dynamicImageUrl)
                            .apply(
                                RequestOptions().placeholder(
                                    NameTagDrawable.create(
                                        itemView.context,
                                        model.companyName, model.id
                                    )
                                )
                            )
                            .into(companyLogo)
                    } catch (e: IllegalArgumentException) {
                        // An IllegalArgumentException from Glide is logged here instead of ending
                        // the bind.
                        Timber.e(e.message)
                    }
                } else {
                    try {
                        Glide.with(itemView.context)
                            .load("")
                            .apply(
                                RequestOptions().placeholder(
                                    NameTagDrawable.create(
                                        itemView.context,
                                        model.companyName, model.id
                                    )
                                )
                            )
                            .into(companyLogo)
                    } catch (e: IllegalArgumentException) {
                        Timber.e(e.message)
                    }
                }
            }
        } else {
            // An absolute URL is loaded directly as a drawable, with the same name-tag placeholder
            // shown while it loads.
            Glide
                .with(itemView.context)
                .asDrawable()
                .load(model.companyLogo)
                .apply(
                    RequestOptions()
                        .placeholder(
                            NameTagDrawable.create(
                                itemView.context,
                                model.companyName, model.id
                            )
                        )
                )
                .into(companyLogo)
        }

        companyName.text = model.companyName

        title.text = model.title ?: ""

        if (model.premium) {
            premiumBadge.show()
        }

        // A null rating counts as 0 and hides the bar. For example, 3.5 shows the bar with three
        // and a half stars.
        if ((model.rating?.toFloat() ?: 0f) > 0f) {
            companyRating.show()
            companyRating.rating = model.rating?.toFloat() ?: 0f
        } else {
            companyRating.hide()
        }

        val locationLabel: String
        val locationBuilder = StringBuilder()
        var text = ""
        // Only the first location is shown, followed by an ellipsis when there are more
        val locations = model.locations
        if (!locations.isNullOrEmpty()) {
            // With locations A and B, the label is "A, &#8230;", which fromHtml turns into "A, …".
            // A null first name still yields ", …", which is not blank.
            locations[0].name.let { locationBuilder.append(it ?: "") }
            if (locations.size > 1) {
                locationBuilder.append(", &#8230;")
            }

            locationLabel = locationBuilder.toString()
            text = locationLabel
        }
        // With no locations, text stays "" and the view is hidden.
        location.setVisible(text.isNotBlank())
        location.text = text.fromHtml().toString()

        // Uses salary when it is non-empty, otherwise the estimate followed by the localized
        // suffix in brackets; for example, an estimate of "1000" gives "1000 (…)" with the suffix
        // text inside. The "%s" format leaves the chosen string unchanged.
        val salaryLabel = String.format(
            "%s",
            model.salary.takeUnless { it.isNullOrEmpty() }
                ?: "${model.estimatedSalary} (${itemView.context.getString(R.string.salary_estimate)})"
        )

        // The view shows when either field is non-empty, so a label built from a null estimate
        // stays hidden.
        val hasSalary =
            model.salary?.let { it.isNotEmpty() } ?: false || model.estimatedSalary?.let { it.isNotEmpty() } ?: false
        salary.setVisible(hasSalary)
        salary.text = salaryLabel

        // canApply and canFavorite both start from the same jobHelper.needsSignIn(model) result,
        // and favoriting is additionally turned off for archived jobs.
        val canApply = jobHelper.needsSignIn(model)

        var canFavorite: Boolean = jobHelper.needsSignIn(model)
        canFavorite = canFavorite && model.state != JobState.ARCHIVED.type
        var hasAppliedWithQuestions = JobActionHelper.hasAppliedWithQuestions(model)

        // Only the archived and passive states restyle the apply button; for other states the
        // button keeps whatever styling it already has.
        if (model.state == JobState.ARCHIVED.type) {
            applyButton.setText(itemView.context.getString(R.string.global_bnt_archived_job))
            applyButton.setTextColor(applyButton.context.color(R.color.onSurfaceStrong))
            applyButton.setBackgroundTintList(ColorStateList.valueOf(applyButton.context.color(R.color.primary)))
            applyButton.setIcon(applyButton.context.drawable(R.drawable.ic_archive_24px))
            applyButton.setIconTint(ColorStateList.valueOf(applyButton.context.color(R.color.onSurfaceStrong)))
        } else if (model.state == JobState.PASSIVE.type) {
            applyButton.setText(itemView.context.getString(R.string.global_bnt_fast_apply_workplace_job))
            applyButton.setTextColor(applyButton.context.color(R.color.onSurfaceStrong))
            applyButton.setIconTint(ColorStateList.valueOf(applyButton.context.color(R.color.onSurfaceStrong)))
        }
        applyButton.setVisible(canApply)
        applyButton.setSafeOnClickListener {
            // Taps are dropped while the holder has no adapter position, for example during
            // removal, and archived jobs never send "apply".
            if (bindingAdapterPosition != RecyclerView.NO_POSITION && model.state != JobState.ARCHIVED.type) {
                (bindingAdapter as ChatJobDataListAdapter).selectionState?.invoke(model, "apply")
            }
        }

        likeButton.setVisible(canFavorite)
        // The icon reflects the liked flag at bind time. A tap sends "undo_favorite" or "favorite"
        // from that same captured model.
        likeButton.setImageResource(
            if (model.liked) R.drawable.ic_bookmark_filled_24px else R.drawable.ic_bookmark_24px
        )
        likeButton.setSafeOnClickListener {
            if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                (bindingAdapter as ChatJobDataListAdapter).selectionState?.invoke(
                    model,
                    if (model.liked) "undo_favorite" else "favorite"
                )
            }
        }

        // Listeners for the three interview options are attached only when the job was applied
        // with questions. Each one sends its own action string for video, audio or text.
        interviewButton.setVisible(hasAppliedWithQuestions)
        if (hasAppliedWithQuestions) {
            interviewButton.setSafeOnClickListener {
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    (bindingAdapter as ChatJobDataListAdapter).selectionState?.invoke(
                        model,
                        "complete_ai_video_interview"
                    )
                }
            }
            interviewAudio.setSafeOnClickListener {
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    (bindingAdapter as ChatJobDataListAdapter).selectionState?.invoke(
                        model,
                        "complete_ai_audio_interview"
                    )
                }
            }
            interviewText.setSafeOnClickListener {
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    (bindingAdapter as ChatJobDataListAdapter).selectionState?.invoke(
                        model,
                        "complete_ai_text_interview"
                    )
                }
            }
        }
    }

}
