/*
 * Routes the edit-saved-search screen's events and network results through one function object
 * whose branch is fixed by the integer type given at construction. Type 0 flips a channel item's
 * status and asks the view model to update that frequency, and type 2 asks it to delete the alert.
 * Type 1 handles the alert load result: it toggles loading, then fills the switch, summary text,
 * channel list and recency radio buttons from the returned JobSearchAlert. Any other type handles
 * the delete result by toasting success and calling onAlertDeleted on the activity. Each branch
 * casts its argument, so callers must pass the value its type expects.
 */
package ro.cyvivan.app.modules.common.settings.view.ui

import android.content.Context
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.SelectionItemBinding
import ro.cyvivan.app.components.extensions.show
import ro.cyvivan.app.components.extensions.toast
import ro.cyvivan.app.entity.FrequencyChannelObject
import ro.cyvivan.app.entity.candidate.JobSearch
import ro.cyvivan.app.entity.candidate.JobSearchAlert
import ro.cyvivan.app.modules.candidate.editCv.jobtypepreferences.edit.view.CheckedChangeHandler
import ro.cyvivan.app.modules.common.settings.view.ui.CheckedChangeHandler as AlertSwitchListener
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiMessageResult
import ro.cyvivan.components.network.api.EmptyApiResult

/**
 * Implementing the function type lets one instance be passed wherever a (Any) -> Unit listener is
 * expected, and type chooses the branch for the object's whole life.
 */
class EditSavedSearchCallback(private val activity: EditSavedSearchActivity, private val type: Int) : ((Any) -> Unit) {

    override fun invoke(p1: Any) {
        when (type) {
            0 -> {
                // A different argument type here throws ClassCastException.
                val item = (p1 as FrequencyChannelObject)
                // Flips between 1 and 0, and any status other than 1, such as 2, becomes 1. The
                // item is changed in place before the request is made.
                item.status = if (item.status == 1) 0 else 1
                activity.viewModel.deleteRemoveFrequency(activity.alertId, item.id)

            }
            1 -> {
                // EmptyApiResult marks the start of the request, and ApiMessageResult or
                // ApiErrorResult end it, so both of those branches hide the loading indicator.
                when (p1) {
                    is EmptyApiResult -> activity.showLoading(true)
                    is ApiMessageResult -> {
                        activity.showLoading(false)
                        // Null data is allowed and skips the screen update, but data of another
                        // type throws.
                        val frequencies = p1.data as JobSearchAlert?
                        if (p1.statusCode == 204)
                            activity.toast(activity.getString(R.string.msg_succes))

                        if (frequencies != null) {
                            with(activity.binding.iconView) {
                                show()
                            }
                            // The listener is attached after isChecked is assigned, so applying
                            // the loaded state does not trigger it.
                            with(activity.binding.toggleView as SwitchCompat) {
                                text = activity.searchFormatter.buildSearchTitle(frequencies.jobSearch)
                                isChecked = frequencies.active
                                setOnCheckedChangeListener(
                                    AlertSwitchListener(
                                        2,
                                        activity,
                                        frequencies
                                    )
                                )
                            }
                            with(activity.binding.buttonView as TextView) {
                                show()
                                text = buildInfoText(activity.searchFormatter.context, frequencies.jobSearch)
                            }
                            // Each channel is copied before submission, so the adapter's list
                            // holds objects separate from those in the loaded alert.
                            activity.channelAdapter?.submitList(frequencies.chanel.map { it.copy() }, null)
                            // With no recency entries, the radio group and stripe keep their
                            // previous visibility and contents.
                            if (frequencies.recency.isNotEmpty()) {
                                val recencies = frequencies.recency
                                (activity.binding.actionView as RadioGroup).show()
                                activity.binding.stripeView.show()
                                (activity.binding.actionView as RadioGroup).removeAllViews()
                                for (c in recencies) {
                                    // Each recency becomes a radio button whose view id is the
                                    // recency id, so the group's checked id identifies the
                                    // recency. It starts checked when its status is 1.
                                    val binding = SelectionItemBinding.inflate(
                                        activity.layoutInflater,
                                        (activity.binding.actionView as RadioGroup)
                                    )
                                    (binding.contentView as RadioButton).id = c.id
                                    (binding.contentView as RadioButton).text = c.name
                                    (binding.contentView as RadioButton).isChecked = c.status == 1
                                    (activity.binding.actionView as RadioGroup).addView(binding.root)
                                }
                                (activity.binding.actionView as RadioGroup).setOnCheckedChangeListener(
                                    CheckedChangeHandler(
                                        activity,
                                        2
                                    )
                                )
                            }
                        }
                    }
                    is ApiErrorResult -> {
                        activity.showLoading(false)
                        // Shows the first error message, and that message may be null when the
                        // error body is absent.
                        activity.toast(p1.error?.firstErrorMessage)
                    }
                }
            }
            2 -> {
                val view = p1 as View
                // Only the activity's alertId selects the alert to delete.
                activity.viewModel.deleteJobsalert(activity.alertId)

            }
            else -> {
                // Receives the outcome of the delete request started in type 2.
                when (p1) {
                    is EmptyApiResult -> activity.showLoading(true)
                    is ApiMessageResult -> {
                        activity.showLoading(false)
                        activity.toast(activity.getString(R.string.msg_succes))
                        // Runs only after a successful response, following the success toast.
                        activity.onAlertDeleted()
                    }
                    is ApiErrorResult -> {
                        activity.showLoading(false)
                        activity.toast(p1.error?.firstErrorMessage)
                    }
                }
            }
        }
    }

    // Summarises the saved search filters as "Label: value, value" entries joined by "; "
    private fun buildInfoText(context: Context, jobSearch: JobSearch): String {
        // Each non-empty filter adds one entry. For example, two employment types and one career
        // level give "Type: A, B; Level: C", using the localized labels.
        val list = ArrayList<String>()
        val employmentType = jobSearch.employmentType
        if (!employmentType.isNullOrEmpty()) {
            val builder = StringBuilder(context.getString(R.string.job_detail_employment_type))
            builder.append(": ")
            for (data in employmentType) {
                // The comma goes before every element except the one at index 0.
                if (employmentType.indexOf(data) != 0) {
                    builder.append(", ")
                }
                builder.append(data.name)
            }
            list.add(builder.toString())
        }
        val careerLevels = jobSearch.careerLevels
        if (!careerLevels.isNullOrEmpty()) {
            val builder = StringBuilder(context.getString(R.string.jobs_careerlevel))
            builder.append(": ")
            for (data in careerLevels) {
                if (careerLevels.indexOf(data) != 0) {
                    builder.append(", ")
                }
                builder.append(data.name)
            }
            list.add(builder.toString())
        }
        val domain = jobSearch.domain
        if (!domain.isNullOrEmpty()) {
            val builder = StringBuilder(context.getString(R.string.cv_job_domain))
            builder.append(": ")
            for (data in domain) {
                if (domain.indexOf(data) != 0) {
                    builder.append(", ")
                }
                builder.append(data.name)
            }
            list.add(builder.toString())
        }
        // Any nonzero remote value adds the entry.
        if (jobSearch.remote != 0) {
            list.add(
                context.getString(R.string.header_filter_remote) + ": " +
                    context.getString(R.string.header_filter_remote)
            )
        }
        // spokenLanguages and benefits are checked with isNotEmpty, unlike the null-tolerant
        // checks used for the filters above.
        if (jobSearch.spokenLanguages.isNotEmpty()) {
            val builder = StringBuilder(context.getString(R.string.jobs_spoken_languages))
            builder.append(": ")
            for (data in jobSearch.spokenLanguages) {
                if (jobSearch.spokenLanguages.indexOf(data) != 0) {
                    builder.append(", ")
                }
                builder.append(data.name)
            }
            list.add(builder.toString())
        }
        if (jobSearch.benefits.isNotEmpty()) {
            val builder = StringBuilder(context.getString(R.string.global_filter_benefits))
            builder.append(": ")
            for (benefit in jobSearch.benefits) {
                if (jobSearch.benefits.indexOf(benefit) != 0) {
                    builder.append(", ")
                }
                builder.append(benefit.name)
            }
            list.add(builder.toString())
        }
        // Entries appear in the fixed order in which they were checked, and the result is an empty
        // string when no filter qualifies.
        return list.joinToString("; ")
    }
}
