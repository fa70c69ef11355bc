/*
 * Routes one callable by an integer kind fixed at construction: some kinds open a filter selection
 * screen through one of the activity's launchers, one applies the filters, and the rest write the
 * value passed in into the options text of the matching filter row. The handler keeps no state of
 * its own and works only through the activity's launchers, binding, view model and strings. Each
 * launcher must be registered on the activity before a launching kind is invoked.
 */
package ro.cyvivan.app.modules.candidate.jobList.filters.view

import android.content.Intent
import android.view.View
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.entity.company.GeneralData
import ro.cyvivan.app.modules.company.resumeListFilter.compose.presentation.ui.view.activity.LocationSearchActivity

/**
 * Click and observer actions of [JobDataFilterActivity]; [kind] selects the action.
 */
class FilterActionHandler(private val activity: JobDataFilterActivity, private val kind: Int) : (Any?) -> Unit {
    /**
     * The launching kinds and the apply kind ignore the argument. The display kinds cast it to the
     * type they expect, so a value of another type fails at the cast.
     */
    override fun invoke(view: Any?) {
        when (kind) {
            0 -> {
                // Kind 0 opens the employment type screen, and its result returns through
                // employmentTypeLauncher.
                activity.employmentTypeLauncher.launch(Intent(activity, EmploymentTypeFilterActivity::class.java))
            }
            1 -> {
                activity.locationLauncher.launch(Intent(activity, LocationSearchActivity::class.java).apply {
                    // Kind 1 opens the shared location search screen from the company filter
                    // module and passes search_type with the value job.
                    putExtra("search_type", "job")
                })
            }
            2 -> {
                activity.applyFilters()
            }
            3 -> {
                val list = view as ArrayList<GeneralData>
                // Kind 3 joins the benefit names, so [A, B] shows "A, B" and an empty list shows
                // the choose prompt. A null name is joined as the text null, unlike the location
                // row.
                val options = if (list.isNotEmpty()) list.map { it.name }.joinToString(", ") else activity.getString(R.string.global_label_choose)
                activity.binding.benefitsFilter.optionsView.text = options
            }
            4 -> {
                val list = view as ArrayList<GeneralData>
                val options = if (list.isNotEmpty()) list.map { it.name }.joinToString(", ") else activity.getString(R.string.global_label_choose)

                // Kind 4 uses the same join-or-prompt rule for domains.
                activity.binding.domainsFilter.optionsView.text = options
            }
            5 -> {
                val list = view as ArrayList<GeneralData>
                val options = if (list.isNotEmpty()) list.map { it.name }.joinToString(", ") else activity.getString(R.string.global_label_choose)

                // Kind 5 applies the same rule to career levels.
                activity.binding.careerLevelsFilter.optionsView.text = options
            }
            6 -> {
                val list = view as ArrayList<GeneralData>
                val options = if (list.isNotEmpty()) list.map { it.name }.joinToString(", ") else activity.getString(R.string.global_label_choose)
                // Kind 6 applies the same rule to spoken languages.
                activity.binding.spokenLanguagesFilter.optionsView.text = options
            }
            7 -> {
                val list = view as ArrayList<GeneralData>

                val builder = StringBuilder()
                // The remote option is shown in front of the selected locations
                if (activity.viewModel.savedFilters.remote == 1) {
                    builder.append(activity.getString(R.string.header_filter_remote))
                    // The separator is added only when locations follow, so a remote-only
                    // selection shows just the remote label.
                    if (list.isNotEmpty()) builder.append(", ")
                }
                // A null location name becomes an empty string. With remote set and locations [X,
                // Y], the text is the remote label, then X, then Y.
                val text = builder.append(list.joinToString(", ") { it.name ?: "" })
                // The prompt is shown only when neither remote nor any location is selected.
                activity.binding.locationsFilter.optionsView.text =
                    if (text.isNotEmpty()) text.toString() else activity.getString(R.string.global_label_choose)
            }
            8 -> {
                // Kind 8 shows the order-by title exactly as given, including null.
                val title = view as String?
                activity.binding.orderByFilter.optionsView.text = title
            }
            9 -> {
                // Kinds 9, 10, 11 and 13 each open one selection screen through its own launcher.
                activity.orderByLauncher.launch(Intent(activity, OrderByFilterActivity::class.java))
            }
            10 -> {
                activity.domainLauncher.launch(Intent(activity, DomainFilterActivity::class.java))
            }
            11 -> {
                activity.careerLevelLauncher.launch(Intent(activity, CareerLevelFilterActivity::class.java))
            }
            12 -> {
                // Kind 12 accepts a list of any type and joins each element's string form, whereas
                // the other rows join names.
                val list = view as List<*>
                activity.binding.employmentTypesFilter.optionsView.text = if (list.isNotEmpty()) {
                    list.joinToString(separator = ", ")
                } else {
                    activity.getString(R.string.global_label_choose)
                }
            }
            13 -> {
                activity.languageLauncher.launch(Intent(activity, LanguageFilterActivity::class.java))
            }

            else -> {
                // Any kind not matched above, including negative values and values above 13, opens
                // the benefit screen.
                activity.benefitLauncher.launch(Intent(activity, BenefitFilterActivity::class.java))
            }
        }
    }
}
