/*
 * Shows one work experience in the CV editor's list. Each bind fills the views from a
 * CvViewExperience and attaches new click listeners that carry that experience. Each bind also
 * collapses the description again.
 */
package ro.cyvivan.app.modules.candidate.editCv.adapter.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.ItemActivationServiceBinding
import ro.cyvivan.app.components.extensions.setSafeOnClickListener
import ro.cyvivan.app.components.extensions.setVisible
import ro.cyvivan.app.components.util.view.CompanyNameTagDrawable
import ro.cyvivan.app.entity.company.CvViewExperience
import ro.cyvivan.components.recyclerviewV2.adapter.BaseViewHolder

/**
 * One work experience of the CV editor's list (item_edit_cv_experience_education): title, employer
 * with its logo, period and location, the description under "show more". The edit icon and the
 * employer hand the row's experience to the adapter's onAction (ExperienceClickListener).
 */
class ExperienceViewHolder(
    private val binding: ItemActivationServiceBinding,
    val showEdit: Boolean
) : BaseViewHolder<Any>(binding.root) {

    /**
     * Kept per holder. Holders are recycled, so bind resets it.
     */
    private var expanded = false

    override fun bind(item: Any) {
        // The adapter must pass only CvViewExperience items here, otherwise this cast throws.
        val experience = item as CvViewExperience
        val title = binding.title as TextView
        val subtitle = binding.subtitle as TextView
        val details = binding.details as TextView
        binding.editIcon.setVisible(showEdit)
        binding.editIcon.setSafeOnClickListener(ExperienceClickListener(this, experience, ExperienceClickListener.KIND_EDIT_ONLY))
        subtitle.setSafeOnClickListener(ExperienceClickListener(this, experience, 1))
        title.text = experience.title
        // If there is no workplace name, the company is shown.
        subtitle.text = experience.workplaceName ?: experience.company
        // The logo comes from the workplace logo, then the employer logo. If the load fails, a tag
        // drawn from the company name is shown.
        Glide.with(itemView.context).asDrawable()
            .load(experience.workplaceLogo ?: experience.employerLogo ?: "")
            .apply(RequestOptions().error(CompanyNameTagDrawable.create(itemView.context, experience.company ?: "")).centerCrop())
            .into(binding.logo as ImageView)
        // A stored period is used as it is. Otherwise start "2019" with no end gives "2019 -> "
        // followed by the present string, and a null start leaves only the end.
        val period = experience.period ?: listOfNotNull(experience.start,
            experience.end ?: itemView.context.getString(R.string.cv_present)).joinToString(" -> ")
        // A blank location is dropped, so the line is either the period and the city joined by " |
        // ", or only the period.
        details.text = listOfNotNull(period, experience.location?.takeIf { it.isNotBlank() }).joinToString(" | ")
        binding.description.text = experience.description
        // A recycled holder could still be expanded from its previous item, so bind collapses it
        // to 3 lines.
        expanded = false
        binding.description.maxLines = 3
        binding.showMore.setVisible(!experience.description.isNullOrBlank())
        // Each tap toggles between 3 lines and no limit.
        binding.showMore.setSafeOnClickListener {
            expanded = !expanded
            binding.description.maxLines = if (expanded) Int.MAX_VALUE else 3
        }
    }
}
