package ro.cyvivan.app.modules.company.resumeList.presentation.viewModel

import android.app.Activity

import ro.cyvivan.app.entity.Place
import ro.cyvivan.app.entity.candidate.JobSearch
import ro.cyvivan.app.entity.company.CvFilter
import ro.cyvivan.app.modules.company.resumeListFilter.compose.presentation.ui.actions.ConfirmLocation
import ro.cyvivan.app.modules.company.resumeListFilter.compose.presentation.ui.actions.LocationSearchAction
import ro.cyvivan.app.modules.company.resumeListFilter.compose.presentation.ui.actions.PlaceSelected
import ro.cyvivan.app.modules.company.resumeListFilter.compose.presentation.ui.actions.UpdateRadiusInKm
import ro.cyvivan.app.modules.company.resumeListFilter.compose.presentation.ui.view.activity.LocationSearchActivity

// Only the location search's case (1) is written here; the whole first-commit file waits in
// src/pending/java (same path) for the talent-list and filter screens of its other cases.
public class ResumeFilterCallback(
    private val field: Any,
    private val index: Int,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? =
        when (index) {
            1 -> {
                val activity = field as LocationSearchActivity
                // Index 1: field is the location search screen and value is a
                // LocationSearchAction.
                when (val action = value as LocationSearchAction) {
                    is PlaceSelected -> {
                        activity.viewModel.selectedItem.value = action.place
                        // A null place sets the search text to an empty string.
                        activity.viewModel.searchText.value = action.place?.name.orEmpty()
                    }

                    is UpdateRadiusInKm -> {
                        activity.viewModel.filterCount.value = action.radiusInKm
                    }

                    is ConfirmLocation -> {
                        val vm = activity.viewModel
                        // filterType picks which saved filter receives the location. Any other
                        // value saves nothing, but the screen still closes with RESULT_OK.
                        when (vm.filterType) {
                            "resume" -> {
                                val resumeFilter =
                                    vm.resumeFilterHelper.getSavedFilters() as CvFilter
                                resumeFilter.location = arrayListOf(vm.searchText.value.orEmpty())
                                // A missing radius falls back to 30 km.
                                resumeFilter.radiusInKm = vm.filterCount.value ?: 30
                                resumeFilter.place = vm.selectedItem.value as Place?
                                vm.resumeFilterHelper.saveFilters(resumeFilter)
                            }

                            "job" -> {
                                val jobFilter =
                                    vm.candidateFilterHelper.getSavedFilters() as JobSearch
                                jobFilter.location = arrayListOf(vm.searchText.value.orEmpty())
                                jobFilter.radiusInKm = vm.filterCount.value ?: 30
                                jobFilter.place = vm.selectedItem.value as Place?
                                vm.candidateFilterHelper.saveFilters(jobFilter)
                            }

                            "company_job" -> {
                                val companyFilter =
                                    vm.companyFilterHelper.getSavedFilters() as JobSearch
                                companyFilter.location = arrayListOf(vm.searchText.value.orEmpty())
                                companyFilter.radiusInKm = vm.filterCount.value ?: 30
                                companyFilter.place = vm.selectedItem.value as Place?
                                vm.companyFilterHelper.saveFilters(companyFilter)
                            }
                        }
                        // The result is set before finish so the calling screen receives it.
                        activity.setResult(Activity.RESULT_OK)
                        activity.finish()
                    }

                    else -> Unit
                }
            }

            else -> throw IllegalStateException("index $index is not in the build")
        }
}
