/*
 * Fills an education card from a CvViewEducation. Specialization and institution go to the title
 * and subtitle, which are hidden when empty. The institution logo is loaded with a generated name
 * tag as fallback. Study level, location and dates are joined into one HTML details block. The
 * details start capped at three lines, and a show-more tap toggles the cap while the item has a
 * description. The expanded flag lives in the holder and is reset on every bind, so a recycled
 * card always starts collapsed.
 */
package ro.cyvivan.app.modules.candidate.editCv.adapter.viewholder

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.ItemActivationServiceBinding
import ro.cyvivan.app.components.extensions.fromHtml
import ro.cyvivan.app.components.extensions.hide
import ro.cyvivan.app.components.extensions.setSafeOnClickListener
import ro.cyvivan.app.components.extensions.setVisible
import ro.cyvivan.app.components.extensions.show
import ro.cyvivan.app.components.util.view.CompanyNameTagDrawable
import ro.cyvivan.app.entity.company.CvViewEducation
import android.widget.TextView
import ro.cyvivan.app.components.helpers.forCoroutine.CallbackDispatcher
import ro.cyvivan.app.modules.candidate.editCv.adapter.EducationAdapter
import ro.cyvivan.components.recyclerviewV2.adapter.BaseViewHolder

class EducationViewHolder(
    private val binding: ItemActivationServiceBinding,
    val showEdit: Boolean
) : BaseViewHolder<Any>(binding.root) {

    private var expanded = false

    override fun bind(item: Any) {
        val item = item as CvViewEducation
        // Requires the holder to be bound to an EducationAdapter.
        val adapter = bindingAdapter as EducationAdapter
        adapter.itemClickListener = { }

        with(binding) {
            editIcon.setVisible(showEdit)
            editIcon.setSafeOnClickListener(CallbackDispatcher(11, this@EducationViewHolder, item) as (android.view.View) -> Unit)

            if (!item.specialization.isNullOrEmpty()) {
                (title as TextView).text = item.specialization
                title.visibility = View.VISIBLE
            } else {
                title.visibility = View.GONE
            }

            if (!item.institution.isNullOrEmpty()) {
                (subtitle as TextView).text = item.institution
                subtitle.visibility = View.VISIBLE
            } else {
                subtitle.visibility = View.GONE
            }

            // If the load fails, the card shows a tag drawable made from the institution name
            // instead of a blank view.
            Glide.with(itemView.context).asDrawable()
                .load(item.institutionLogo ?: "")
                .apply(
                    RequestOptions().error(
                        CompanyNameTagDrawable.create(
                            itemView.context,
                            item.institution ?: ""
                        )
                    ).centerCrop()
                )
                .into(logo as ImageView)

            // Each non-blank piece becomes one line of details; blank fields add nothing.
            val details = mutableListOf<String>()

            if (!item.studyLevel.isNullOrBlank()) {
                details.add(item.studyLevel!!)
            }

            if (!item.location.isNullOrBlank()) {
                details.add(item.location!!)
            }

            val datesBuilder = StringBuilder()
            // With admission A and graduation G the range reads "A -> G"; a blank graduation shows
            // the cv_present string in its place.
            if (!item.admissionYear.isNullOrBlank()) {
                datesBuilder.append(
                    String.format(
                        "%s -> %s", item.admissionYear, if (!item.graduationYear.isNullOrBlank())
                            item.graduationYear
                        else itemView.context.getString(R.string.cv_present)
                    )
                )
            }

            // Duration is appended even when there is no admission year, so in that case the line
            // begins with the " | " separator.
            if (!item.duration.isNullOrBlank()) {
                datesBuilder.append(" | ").append(item.duration)
            }

            if (datesBuilder.isNotEmpty()) {
                details.add(datesBuilder.toString())
            }

            // For example, level L, location P and range R become "L<br>P<br>R", which fromHtml
            // renders as three lines.
            with(details) {
                if (isEmpty()) {
                    binding.details.hide()
                } else {
                    binding.details.show()
                }

                (binding.details as TextView).text = joinToString(
                    "<br>"
                ).fromHtml()
            }

            expanded = false
            (binding.details as TextView).maxLines = 3
            // The toggle is offered only when a description exists. The click handler checks again
            // because the lambda captures the item from this bind.
            showMore.visibility =
                if (!item.description.isNullOrBlank()) View.VISIBLE else View.GONE
            showMore.setSafeOnClickListener {
                if (!item.description.isNullOrBlank()) {
                    // Int.MAX_VALUE lifts the cap entirely; collapsing restores three lines.
                    expanded = !expanded
                    (binding.details as TextView).maxLines = if (expanded) Int.MAX_VALUE else 3
                }
            }
        }
    }
}
