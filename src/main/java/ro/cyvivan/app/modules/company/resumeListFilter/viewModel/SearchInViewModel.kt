/*
 * Holds one LiveData per search-in option, filled from the saved resume filter when the view model
 * is built. publishSearchIn copies the saved fields into searchIn and publishes each one, putting
 * an empty string, zero or an empty list in place of null. markSelectedExperiences later reads
 * searchIn and presentExperience to tick entries in a list that the caller builds.
 */
package ro.cyvivan.app.modules.company.resumeListFilter.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ro.cyvivan.app.components.helpers.filters.ResumeFilterHelper
import ro.cyvivan.app.components.storage.DataStoreManager
import ro.cyvivan.app.entity.company.CvFilter
import ro.cyvivan.app.entity.company.GeneralData
import ro.cyvivan.app.entity.openapi.SearchInHelperClass

class SearchInViewModel(dataStore: DataStoreManager) : ViewModel() {
    val filterHelper = ResumeFilterHelper(dataStore)
    val savedFilter: CvFilter = filterHelper.getSavedFilters()
    /**
     * Starts as a default instance until publishSearchIn replaces it. markSelectedExperiences
     * reads queryFields from it.
     */
    var searchIn = SearchInHelperClass()

    val searchInExperiences = MutableLiveData<ArrayList<GeneralData>>()

    /**
     * Starts as "full", but publishSearchIn posts the saved target over it, or an empty string if
     * the target is null.
     */
    val target = MutableLiveData("full")
    val driversLicense = MutableLiveData<Int>()
    val searchInApplicants = MutableLiveData<Int>()
    val queryFields = MutableLiveData<ArrayList<String>>()
    val presentExperience = MutableLiveData<Int>()
    val recommendedByAgent = MutableLiveData<Int>()
    val answeredMiniInterview = MutableLiveData<Int>()
    val pendingSearchIn = MutableLiveData<Any?>()
    val videoInterviewOnly = MutableLiveData<Int?>()


    fun publishSearchIn() {
        searchIn = SearchInHelperClass(
            savedFilter.queryFields,
            savedFilter.presentExperience,
            savedFilter.target,
            savedFilter.searchInApplicants,
            savedFilter.driversLicense,
            savedFilter.recommendedByAgent,
            savedFilter.answeredMiniInterview,
            savedFilter.videoInterviewOnly
        )

        target.postValue(searchIn.target ?: "")
        driversLicense.postValue((searchIn.driversLicense ?: 0))
        queryFields.postValue((searchIn.queryFields ?: arrayListOf()))
        searchInApplicants.postValue(searchIn.searchInApplicants ?: 0)
        // Set synchronously, unlike its neighbours, so markSelectedExperiences can read
        // presentExperience.value right away. setValue also means this call must run on the main
        // thread.
        presentExperience.value = searchIn.presentExperience ?: 0
        recommendedByAgent.postValue((searchIn.recommendedByAgent ?: 0))
        answeredMiniInterview.postValue((searchIn.answeredMiniInterview ?: 0))
        videoInterviewOnly.postValue((searchIn.videoInterviewOnly ?: 0))
    }

    /**
     * The entry with id "0" is selected when presentExperience is 1. Every other entry is selected
     * when its id is in searchIn.queryFields, so a null list selects none of them. For example,
     * queryFields ["3"] with presentExperience 1 selects ids "0" and "3". The list is changed in
     * place and then published.
     */
    fun markSelectedExperiences(buildSearchInExperienceList: ArrayList<GeneralData>) {
        buildSearchInExperienceList.forEach { i ->
            if (i.id == "0") {
                i.selected = (presentExperience.value ?: 0) == 1
            } else {
                i.selected = searchIn.queryFields?.contains(i.id) == true
            }
        }

        searchInExperiences.value = buildSearchInExperienceList
    }

    init {
        publishSearchIn()
    }
}
