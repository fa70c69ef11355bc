/*
 * Drives the company selection screen through three kinds of callback. Kind 0 turns the employer
 * list response into a spinner of non-main employer names, headed by a choose label, and passes
 * the raw list to the activity. Kind 1 fills the workplace name autocomplete with suggestions from
 * the API. Any other kind receives a name picked in the spinner. Both API kinds show the loader
 * only while the response is the empty loading result.
 */
package ro.cyvivan.app.modules.company.addJob.view

import android.widget.ArrayAdapter
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.extensions.show
import ro.cyvivan.app.entity.company.Employer
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiMessageResult
import ro.cyvivan.components.network.api.ApiResponse
import ro.cyvivan.components.network.api.EmptyApiResult

class CompanySelectorCallback(
    private val activity: CompanySelectorActivity,
    private val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val result = value as ApiResponse<*>?
                activity.showLoading(result is EmptyApiResult)
                if (result is ApiMessageResult) {
                    @Suppress("UNCHECKED_CAST")
                    val employers = result.data as ArrayList<Employer>?
                    val names = ArrayList<String>()
                    names.add(activity.getString(R.string.global_label_choose))
                    for (employer in employers ?: ArrayList()) {
                        if (!employer.main) {
                            names.add(employer.name ?: "")
                        }
                    }
                    // Index 0 is always the choose label. The spinner is shown only when at least
                    // one non-main employer was added; otherwise its visibility is left unchanged.
                    if (names.size > 1) {
                        activity.binding.otherEmployerSelector.show()
                        val namesAdapter = ArrayAdapter(activity, android.R.layout.simple_list_item_1, names)
                        activity.binding.otherEmployerSelector.adapter = namesAdapter
                        activity.binding.otherEmployerSelector.onItemSelectedListener =
                            OtherEmployerSelectedListener(activity, names)
                    }
                    // This is called on success even when the data is null, and errors pass null.
                    activity.onEmployersLoaded(employers)
                } else if (result is ApiErrorResult) {
                    activity.onEmployersLoaded(null)
                }
            }
            1 -> {
                val result = value as ApiResponse<*>?
                activity.showLoading(result is EmptyApiResult)
                if (result is ApiMessageResult) {
                    val suggestionsAdapter = activity.workplaceNameSuggestionsAdapter
                    suggestionsAdapter.clear()
                    @Suppress("UNCHECKED_CAST")
                    val suggestions = result.data as ArrayList<String>?
                    if (suggestions != null) {
                        if (suggestions.isNotEmpty()) {
                            suggestionsAdapter.addAll(suggestions)
                        } else {
                            // With an empty suggestion list, the typed text becomes the company
                            // name. A null list leaves the name unchanged.
                            activity.viewModel.updateCompanyName(activity.binding.workplaceName.text.toString())
                        }
                    }
                    val workplaceName = activity.binding.workplaceName
                    if (workplaceName.isAttachedToWindow) {
                        // The adapter is detached and reattached so the field picks up the
                        // refreshed suggestions before the dropdown opens. All of this is skipped
                        // while the field is not attached to a window.
                        workplaceName.setAdapter(null)
                        workplaceName.setAdapter(activity.workplaceNameSuggestionsAdapter)
                        workplaceName.showDropDown()
                    }
                } else if (result is ApiErrorResult) {
                    val workplaceName = activity.binding.workplaceName
                    if (workplaceName.isAttachedToWindow) {
                        workplaceName.setAdapter(null)
                        workplaceName.dismissDropDown()
                    }
                }
            }
            else -> {
                val name = value as String
                // The spinner is reset to the choose label after the name is taken, so the same
                // employer can fire a selection again later.
                activity.binding.otherEmployerSelector.setSelection(0)
                activity.viewModel.updateCompanyName(name)
            }
        }
    }
}
