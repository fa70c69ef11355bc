/*
 * Handles taps on autocomplete suggestions and writes the chosen value into the view model: type 0
 * handles job title items, and any other type handles employer names.
 */
package ro.cyvivan.app.modules.candidate.jobApplyWizard.view

import android.view.View
import android.widget.AdapterView
import ro.cyvivan.app.entity.JobTitleAutocompleteResult

class ExperienceItemClickListener(val activity: JobApplyExperienceActivity, val type: Int) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        when (type) {
            0 -> {
                val item = parent.adapter.getItem(position) as JobTitleAutocompleteResult
                // A suggestion with a null name sets an empty title.
                activity.viewModel.setTitle(item.name.orEmpty())
            }
            else -> {
                val employer = parent.adapter.getItem(position).toString()
                // Blank or unchanged employer names are ignored, so re-picking the current value
                // changes nothing.
                if (employer.isNotBlank() && employer != activity.viewModel.companyData.value) {
                    // The "company" key is removed before the value is set, so anything that
                    // reacts to the new value no longer treats the field as flagged.
                    if (activity.viewModel.errors.contains("company")) activity.viewModel.errors.remove("company")
                    activity.viewModel.companyData.value = employer
                }
            }
        }
    }
}
