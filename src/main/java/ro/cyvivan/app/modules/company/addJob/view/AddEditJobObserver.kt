/*
 * Handles one incoming value per instance for the job editor screen. The constructor's branch
 * number picks a case of invoke, which casts the untyped argument to what that case expects and
 * writes it to the activity's binding, adapters or view model. Cases 2 and 3 create their adapter
 * on the first value and keep it on the activity, so later values only resubmit lists. Cases 12,
 * 16 and 20 unpack an ApiResponse: EmptyApiResult means loading, and ApiErrorResult shows the
 * first error message in a toast. A branch number with no case throws.
 */
package ro.cyvivan.app.modules.company.addJob.view

import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import ro.cyvivan.app.components.ui.view.cv.SpacesItemDecoration
import ro.cyvivan.app.entity.candidate.SpokenLanguage
import ro.cyvivan.app.entity.company.Employer
import ro.cyvivan.app.entity.openapi.ActivationServiceLists
import ro.cyvivan.app.entity.openapi.AssignedDomain
import ro.cyvivan.app.entity.openapi.SpokenLanguageRead
import ro.cyvivan.app.modules.common.filters.adapter.BenefitGroupAdapter
import ro.cyvivan.app.modules.common.search.adapter.SpokenLanguageAdapter
import ro.cyvivan.app.modules.company.addJob.adapter.SpokenLanguageChipAdapter
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiMessageResult
import ro.cyvivan.components.network.api.ApiResponse
import ro.cyvivan.components.network.api.EmptyApiResult

// Callbacks of AddEditJobActivity; [branch] selects which one this instance runs. Built here: 2 and
// 10 (the job's languages and those to pick from), 3 and 26 (the benefits, reloaded as the job's
// change), 4 (the title locked in its active period), 12 (the main employer's name), 16 (the
// package selected or recommended when the packages load) and 20 (the detected domain). The others
// wait in src/pending (AddEditJobObserver.kt there): the built activity's own observers do their
// work (README).
class AddEditJobObserver(
    val activity: AddEditJobActivity,
    val branch: Int
) : Function1<Any?, Any?> {

    /**
     * Generic list casts are unchecked because of erasure, so a wrong element type only fails when
     * the elements are used. A null passed to a non-null cast such as Boolean throws at once.
     */
    override fun invoke(p1: Any?): Any? {
        val a = activity

        when (branch) {
            2 -> {
                // The cast accepts null, but the items!! below throws on a null list, so this case
                // needs a non-null list.
                val items = p1 as ArrayList<SpokenLanguageRead>?
                if (a.spokenLanguageListAdapter == null) {
                    // The adapter and the recycler setup run once per activity. Later values reuse
                    // them, so item decorations are not added again on each call.
                    a.spokenLanguageListAdapter = SpokenLanguageChipAdapter().also { adapter ->
                        adapter.itemClickListener = AddJobUiUpdater(a, 4)
                    }
                    a.binding.languagesSection.spokenLanguagesList.let { recycler ->
                        recycler.adapter = a.spokenLanguageListAdapter!!
                        recycler.layoutManager = FlexboxLayoutManager(a)
                        // Converts 4dp to pixels, rounding half up. At density 2.625 this is 10.5
                        // + 0.5 = 11.0, which truncates to 11.
                        val space = (4 * a.resources.displayMetrics.density + 0.5f).toInt()
                        recycler.addItemDecoration(SpacesItemDecoration(space))
                        // No OnFlingListener is installed, so no snapping intercepts flings on the
                        // chip list.
                        recycler.onFlingListener = null
                        recycler.setHasFixedSize(false)
                    }
                }
                // Submits copy() of each element, so the adapter receives new instances rather
                // than the objects held by the source list. The null commit callback means nothing
                // runs after the diff.
                a.spokenLanguageListAdapter!!.submitList(items!!.map { it.copy() }, null)
            }
            3 -> {
                // The element type is erased to Nothing, so the list passes unchecked to the
                // adapter and may be null.
                val benefits = p1 as ArrayList<Nothing>?
                if (a.benefitsAdapter == null) {
                    a.benefitsAdapter = BenefitGroupAdapter().also { adapter ->
                        adapter.itemClickListener = AddJobUiUpdater(a, 2)
                    }
                    a.binding.moreOptions.benefitsList.adapter = a.benefitsAdapter!!
                }
                // Rebound once committed: a reloaded list equal to the shown one holds new objects,
                // which the chips' taps toggle and AddJobUiUpdater 2 reads.
                a.benefitsAdapter!!.submitList(benefits) { a.benefitsAdapter!!.notifyDataSetChanged() }
            }
            4 -> {
                // A null value throws at this non-null Boolean cast.
                val enabled = p1 as Boolean
                a.binding.titleSection.titleAutocomplete.isEnabled = enabled
            }
            10 -> {
                // A null list becomes an empty one, so the field always gets an adapter, even when
                // there is nothing to suggest.
                val list = p1 as ArrayList<SpokenLanguage>? ?: arrayListOf()
                // Every value builds a new suggestion adapter and a new item-click listener,
                // replacing the ones set before.
                val adapter = SpokenLanguageAdapter(a, list)
                val input = a.binding.languagesSection.addLanguage as MaterialAutoCompleteTextView
                input.setAdapter(adapter)
                input.onItemClickListener = SuggestionItemClickListener(a, input)
            }
            // Takes the name of the main employer.
            12 -> {
                // Loading is shown only while the response is EmptyApiResult. Any other value
                // hides it, including null.
                val response = p1 as ApiResponse<*>?
                a.setLoading(response is EmptyApiResult)
                if (response != null) {
                    when (response) {
                        is ApiMessageResult -> {
                            val contacts = response.data as ArrayList<Employer>?
                            contacts?.forEach { contact ->
                                if (contact.main) {
                                    val viewModel = a.viewModel
                                    val currentName = contact.name
                                    // Posting only when the name differs avoids a redundant
                                    // emission. postValue updates the value later on the main
                                    // thread, so companyName.value does not change on this line.
                                    if (currentName != viewModel.companyName.value) {
                                        viewModel.companyName.postValue(currentName)
                                    }
                                    // markChanged runs for each main contact, even when the name
                                    // was already equal.
                                    viewModel.markChanged()
                                }
                            }
                        }

                        is ApiErrorResult -> {
                            a.showToast(response.error?.firstErrorMessage)
                        }
                    }
                }
            }
            // Picks the selected or recommended bundle, else a selected subscription package.
            16 -> {
                // A null response matches none of the branches below, so loading stays as it was.
                val response = p1 as ApiResponse<*>?
                if (response is EmptyApiResult) {
                    a.setLoading(true)
                    return Unit
                }
                if (response is ApiMessageResult) {
                    a.setLoading(false)
                    // Null data ends the case with loading already hidden and no package chosen.
                    val lists = response.data as ActivationServiceLists? ?: return Unit
                    // Takes the first bundle, in list order, whose selected or recommended flag is
                    // true. If a recommended bundle comes before a selected one, the recommended
                    // one wins. Null bundles count as an empty list.
                    val selectedService = (lists.bundles ?: arrayListOf()).firstOrNull {
                        it.selected == true || it.recommended == true
                    }
                    if (selectedService != null) {
                        // The built form's pick: the bundle, its hire flag and the job's body.
                        a.viewModel.onPackageSelected(selectedService.packageId ?: "")
                        return Unit
                    }
                    val subscriptionPackage = lists.subscriptionPackage
                    // The subscription package is used only when no bundle matched and it is
                    // itself marked selected. Otherwise onPackageSelected is not called.
                    if (subscriptionPackage != null && subscriptionPackage.selected == true) {
                        a.viewModel.onPackageSelected(subscriptionPackage.packageId ?: "")
                    }
                    return Unit
                }
                if (response is ApiErrorResult) {
                    a.setLoading(false)
                    // A null error hides loading without showing a toast.
                    response.error?.let { apiError ->
                        a.showToast(apiError.firstErrorMessage)
                    }
                }
            }
            20 -> {
                val response = p1 as ApiResponse<*>?
                if (response is EmptyApiResult) {
                    a.setLoading(true)
                    return Unit
                } else if (response is ApiMessageResult) {
                    a.setLoading(false)
                    (response.data as AssignedDomain?)?.let { assignedDomain ->
                        a.viewModel.setDomain(assignedDomain)
                    }
                }
                else if (response is ApiErrorResult) {
                    a.setLoading(false)
                    a.showToast(response.error?.firstErrorMessage)
                }
            }
            26 -> {
                // The value is only cast and never read. Each emission, whatever its content,
                // calls getBenefitsList on the view model.
                p1 as ArrayList<*>?
                val viewModel = a.viewModel
                viewModel.getBenefitsList()
            }
            else -> throw IllegalStateException("branch $branch is not in the build")
        }
        // Each handled case ends with Unit, including those that return early.
        return Unit
    }
}
