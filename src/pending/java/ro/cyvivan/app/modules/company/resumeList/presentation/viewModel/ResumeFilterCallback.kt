package ro.cyvivan.app.modules.company.resumeList.presentation.viewModel

import android.app.Activity
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import kotlin.text.StringsKt

import ro.cyvivan.app.entity.candidate.JobSearch
import ro.cyvivan.app.entity.company.CvFilter
import ro.cyvivan.app.entity.company.GeneralData
import ro.cyvivan.app.modules.common.settings.viewmodel.SettingsSuspendLambda
import ro.cyvivan.app.modules.company.resumeListFilter.compose.presentation.ui.actions.ConfirmLocation
import ro.cyvivan.app.modules.company.resumeListFilter.compose.presentation.ui.actions.LocationSearchAction
import ro.cyvivan.app.modules.company.resumeListFilter.compose.presentation.ui.actions.PlaceSelected
import ro.cyvivan.app.modules.company.resumeListFilter.compose.presentation.ui.actions.UpdateRadiusInKm
import ro.cyvivan.app.modules.company.resumeListFilter.compose.presentation.ui.view.activity.LocationSearchActivity
import ro.cyvivan.app.modules.company.resumeListFilter.viewModel.CareerLevelViewModel
import ro.cyvivan.app.modules.company.resumeListFilter.viewModel.DomainViewModel
import ro.cyvivan.app.modules.company.resumeListFilter.viewModel.GraduationViewModel
import ro.cyvivan.app.modules.company.resumeListFilter.viewModel.LastActivityViewModel
import ro.cyvivan.app.modules.company.resumeListFilter.viewModel.SpokenLanguageViewModel

/**
 * One callback serves several screens. The index picks the branch and fixes what field and value
 * must be, so a mismatched pair throws ClassCastException.
 */
public class ResumeFilterCallback(
    private val field: Any,
    private val index: Int,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? =
        when (index) {
            // Index 0: value is the enable-filters flag, and loading is cleared in the same state
            // update.
            0 -> {
                val viewModel = field as ResumeListViewModel
                val enableFiltersBtn = value as Boolean
                viewModel.uiState.update {
                    it.copy(enableFilters = enableFiltersBtn, isLoading = false)
                }
            }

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
                                    vm.resumeFilterHelper.savedFilters as CvFilter
                                resumeFilter.location = arrayListOf(vm.searchText.value.orEmpty())
                                // A missing radius falls back to 30 km.
                                resumeFilter.radiusInKm = vm.filterCount.value ?: 30
                                resumeFilter.place = vm.selectedItem.value
                                vm.resumeFilterHelper.saveFilters(resumeFilter)
                            }

                            "job" -> {
                                val jobFilter =
                                    vm.candidateFilterHelper.savedFilters as JobSearch
                                jobFilter.location = arrayListOf(vm.searchText.value.orEmpty())
                                jobFilter.radiusInKm = vm.filterCount.value ?: 30
                                jobFilter.place = vm.selectedItem.value
                                vm.candidateFilterHelper.saveFilters(jobFilter)
                            }

                            "company_job" -> {
                                val companyFilter =
                                    vm.companyFilterHelper.savedFilters as JobSearch
                                companyFilter.location = arrayListOf(vm.searchText.value.orEmpty())
                                companyFilter.radiusInKm = vm.filterCount.value ?: 30
                                companyFilter.place = vm.selectedItem.value
                                vm.companyFilterHelper.saveFilters(companyFilter)
                            }
                        }
                        // The result is set before finish so the calling screen receives it.
                        activity.setResult(Activity.RESULT_OK)
                        activity.finish()
                    }
                }
            }






            else -> {
                // Any other index: field and value must both be pairs whose first elements are
                // strings.
                val pair = field as Pair<*, *>
                val other = value as Pair<*, *>
                StringsKt.x(other.first as String, pair.first as String)
            }
        }
}
