/*
 * Holds the resume-list filter screen's state as LiveData, seeded once at construction from the
 * filter that ResumeFilterHelper returns as saved. Property initializers run before the init
 * block, so savedFilter already exists when loadFilters reads it. Plain fields go straight into
 * their LiveData, while the education fields and the search-in fields are each grouped into one
 * helper object. Last activity is the only value filled on the IO dispatcher, so observers of
 * lastActivityData may receive it after the other values.
 */
package ro.cyvivan.app.modules.company.resumeListFilter.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ro.cyvivan.app.components.helpers.filters.ResumeFilterHelper
import ro.cyvivan.app.components.storage.DataStoreManager
import ro.cyvivan.app.entity.candidate.SpokenLanguage
import ro.cyvivan.app.entity.company.CvFilter
import ro.cyvivan.app.entity.company.GeneralData
import ro.cyvivan.app.entity.openapi.CvFilterEducationHelper
import ro.cyvivan.app.entity.openapi.SearchInHelperClass

class ResumeFilterViewModel(dataStore: DataStoreManager) : ViewModel() {
    val filterHelper = ResumeFilterHelper(dataStore)

    val radiusInKm = MutableLiveData<Int?>()
    val locations = MutableLiveData<ArrayList<String>?>()

    val spokenLanguages = MutableLiveData<ArrayList<SpokenLanguage>>()
    val careerLevels = MutableLiveData<ArrayList<GeneralData>?>()
    val domains = MutableLiveData<ArrayList<GeneralData>>()

    val sortData = MutableLiveData<String?>()
    val lastActivityData = MutableLiveData<GeneralData?>()
    val searchInHelper = MutableLiveData<SearchInHelperClass?>()
    val educationHelper = MutableLiveData<CvFilterEducationHelper>()

    var filtersChanged = false

    var savedFilter: CvFilter = filterHelper.getSavedFilters()

    /**
     * A blank lastActivity posts an empty GeneralData at once. Otherwise the shared holder is
     * handed to LastActivityLoadCoroutine on the IO dispatcher, and this branch posts nothing
     * itself.
     */
    fun loadLastActivity(lastActivity: String): Unit {
        // The holder lets the launched block work on the same reference, which starts as an empty
        // GeneralData.
        val candidatesReturn = Ref.ObjectRef<GeneralData>()
        candidatesReturn.element = GeneralData()

        if (lastActivity.isNotBlank()) {
            viewModelScope.launch(Dispatchers.IO) {
                LastActivityLoadCoroutine(this@ResumeFilterViewModel, candidatesReturn, lastActivity)()
            }
        } else {
            // postValue lets this branch run on any thread, and observers get the value later on
            // the main thread.
            lastActivityData.postValue(candidatesReturn.element)
        }
    }

    fun loadFilters() {
        // A null saved location list becomes an empty list. Radius and sort pass their nulls
        // through unchanged.
        locations.value = savedFilter.location ?: arrayListOf()
        radiusInKm.value = savedFilter.radiusInKm
        sortData.value = savedFilter.sort
        loadLastActivity(savedFilter.lastActivity)
        spokenLanguages.value = savedFilter.spokenLanguages
        careerLevels.value = savedFilter.careerLevels
        domains.value = savedFilter.domains

        val educationHelperClass = CvFilterEducationHelper(
            savedFilter.specialization,
            savedFilter.graduateStart,
            savedFilter.graduateEnd,
            savedFilter.studyLevels
        )

        educationHelper.value = educationHelperClass

        val searchInHelperClass = SearchInHelperClass(
            savedFilter.queryFields,
            savedFilter.presentExperience,
            savedFilter.target,
            savedFilter.searchInApplicants,
            savedFilter.driversLicense,
            savedFilter.recommendedByAgent,
            savedFilter.answeredMiniInterview,
            savedFilter.videoInterviewOnly
        )

        searchInHelper.value = searchInHelperClass
    }

    /**
     * Runs after every property initializer above, so the helper, savedFilter and all LiveData
     * fields exist before loadFilters sets them.
     */
    init {
        loadFilters()
    }
}
