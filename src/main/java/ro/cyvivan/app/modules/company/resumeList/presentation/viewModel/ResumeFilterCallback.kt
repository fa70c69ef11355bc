/*
 * Runs one of six behaviours, chosen by the index given at construction. field is cast to the
 * screen or view model that index expects, and value to the payload that screen sends. Index 1
 * handles location-search actions and writes the chosen place into the saved filter that matches
 * the screen's filterType. Indexes 2 to 5 mark entries of a freshly loaded option list as selected
 * when they match the view model's current choices, then post the list. Index 6 starts a save
 * coroutine, and any other index throws IllegalStateException.
 */
package ro.cyvivan.app.modules.company.resumeList.presentation.viewModel

import android.app.Activity

import ro.cyvivan.app.entity.Place
import ro.cyvivan.app.entity.candidate.JobSearch
import ro.cyvivan.app.entity.company.CvFilter
import ro.cyvivan.app.entity.company.GeneralData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ro.cyvivan.app.modules.common.settings.viewmodel.SettingsSuspendLambda
import ro.cyvivan.app.modules.company.resumeListFilter.viewModel.SpokenLanguageViewModel
import ro.cyvivan.app.modules.company.resumeListFilter.viewModel.CareerLevelViewModel
import ro.cyvivan.app.modules.company.resumeListFilter.viewModel.DomainViewModel
import ro.cyvivan.app.modules.company.resumeListFilter.viewModel.GraduationViewModel
import ro.cyvivan.app.modules.company.resumeListFilter.viewModel.LastActivityViewModel
import ro.cyvivan.app.modules.company.resumeListFilter.compose.presentation.ui.actions.ConfirmLocation
import ro.cyvivan.app.modules.company.resumeListFilter.compose.presentation.ui.actions.LocationSearchAction
import ro.cyvivan.app.modules.company.resumeListFilter.compose.presentation.ui.actions.PlaceSelected
import ro.cyvivan.app.modules.company.resumeListFilter.compose.presentation.ui.actions.UpdateRadiusInKm
import ro.cyvivan.app.modules.company.resumeListFilter.compose.presentation.ui.view.activity.LocationSearchActivity

// The location search's case (1) and the filter screens' cases (2-6) are written here; the other
// cases wait in src/pending/java (same path).
public class ResumeFilterCallback(
    private val field: Any,
    private val index: Int,
) : (Any?) -> Any? {
    /**
     * Returns Unit for indexes 1 to 5 and the launched Job for index 6. A field or value of the
     * wrong type fails with ClassCastException before any state changes.
     */
    override fun invoke(value: Any?): Any? =
        when (index) {
            1 -> {
                val activity = field as LocationSearchActivity
                when (val action = value as LocationSearchAction) {
                    is PlaceSelected -> {
                        activity.viewModel.selectedItem.value = action.place
                        // The place may be null, and the search text then becomes an empty string.
                        activity.viewModel.searchText.value = action.place?.name.orEmpty()
                    }

                    is UpdateRadiusInKm -> {
                        // Only the view model holds the radius at this point; it is copied into a
                        // saved filter only on ConfirmLocation.
                        activity.viewModel.filterCount.value = action.radiusInKm
                    }

                    is ConfirmLocation -> {
                        val vm = activity.viewModel
                        // Each of the three filter types loads its own helper's saved filter and
                        // replaces the location with a one-element list of the search text. It
                        // also sets the radius and place, then saves the filter. Any other
                        // filterType saves nothing, but the screen still closes below.
                        when (vm.filterType) {
                            "resume" -> {
                                val resumeFilter =
                                    vm.resumeFilterHelper.getSavedFilters() as CvFilter
                                resumeFilter.location = arrayListOf(vm.searchText.value.orEmpty())
                                // A radius that was never set falls back to 30, so picking a place
                                // without touching the radius stores 30.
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
                        // Runs on every ConfirmLocation, whether or not a filter was written.
                        activity.setResult(Activity.RESULT_OK)
                        activity.finish()
                    }

                    else -> Unit
                }
            }

            2 -> {
                val model = field as LastActivityViewModel
                val listOfLastActivity = value as ArrayList<GeneralData>
                // A null or blank id on the current choice marks nothing, but the list is still
                // posted.
                if (model.generalData.id?.isNotBlank() == true) {
                    // Inside this loop, index and value are the list position and element, and
                    // they shadow the constructor's index and the invoke parameter.
                    listOfLastActivity.forEachIndexed { index, value ->
                        if (value.id == model.generalData.id) {
                            // Flags are only ever set, never cleared, so an element that arrives
                            // already selected stays selected.
                            listOfLastActivity[index].selected = true
                        }
                    }
                }
                // postValue can be called off the main thread; LiveData delivers the list to
                // observers on the main thread later.
                model.liveData.postValue(listOfLastActivity)
            }
            3 -> {
                val model = field as CareerLevelViewModel
                val listOfCareerLevels = value as ArrayList<GeneralData>
                // Every stored career level is compared with every offered item by id, so 2 stored
                // levels and 5 items take 10 comparisons. The list passed in is changed in place.
                if (model.careerLevels.isNotEmpty()) {
                    for (careerLevel in model.careerLevels) {
                        for (item in listOfCareerLevels) {
                            if (item.id == careerLevel.id) {
                                item.selected = true
                            }
                        }
                    }
                }
                model.liveData.postValue(listOfCareerLevels)
            }
            4 -> {
                val model = field as DomainViewModel
                val listOfDomains = value as ArrayList<GeneralData>
                if (model.domains.isNotEmpty()) {
                    for (domain in model.domains) {
                        for (item in listOfDomains) {
                            if (item.id == domain.id) {
                                item.selected = true
                            }
                        }
                    }
                }
                model.liveData.postValue(listOfDomains)
            }
            5 -> {
                val model = field as GraduationViewModel
                val valueList = value as ArrayList<GeneralData>
                // The current study levels come from the view model's own LiveData. If that is
                // null or empty, the flags stay as they arrived.
                val totalList = model.studyLevelsLiveData.value as ArrayList<GeneralData>?
                if (totalList != null) {
                    if (totalList.isNotEmpty()) {
                        for (tmpValue in totalList) {
                            for (value in valueList) {
                                if (value.id == tmpValue.id) {
                                    value.selected = true
                                }
                            }
                        }
                    }
                }
                // Unlike cases 2 to 4, this case posts to placeholderLiveData.
                model.placeholderLiveData.postValue(valueList)
            }
            6 -> {
                val model = field as SpokenLanguageViewModel
                // Only checks that value is a List; the element type is not checked here.
                val list = value as List<*>
                // Index 6: saving runs on the IO dispatcher in the view model's scope; this returns
                // its Job without waiting for it.
                model.viewModelScope.launch(Dispatchers.IO, block = SettingsSuspendLambda(model, list, null, 11))
            }
            else -> throw IllegalStateException("index $index is not in the build")
        }
}
