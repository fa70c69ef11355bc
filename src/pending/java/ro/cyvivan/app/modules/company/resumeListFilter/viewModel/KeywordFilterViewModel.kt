package ro.cyvivan.app.modules.company.resumeListFilter.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.hamcrest.g
import ro.cyvivan.app.components.helpers.filters.CompanyJobFilterHelper
import ro.cyvivan.app.components.helpers.filters.ResumeFilterHelper
import ro.cyvivan.app.components.storage.DataStoreManager
import ro.cyvivan.app.entity.candidate.JobSearch
import ro.cyvivan.app.entity.company.CvFilter

class KeywordFilterViewModel(dataStoreManager: DataStoreManager) : ViewModel() {
    private val jobFilterHelper = CompanyJobFilterHelper(dataStoreManager)
    private val resumeFilterHelper = ResumeFilterHelper(dataStoreManager)

    val keywordLiveData: MutableLiveData<String?> = MutableLiveData()
    val suggestionsLiveData = MutableLiveData<Any>()
    val searchResultsLiveData = MutableLiveData<Any>()
    /**
     * "resume" reads the keyword from CvFilter. Any other value reads it from the JobSearch job
     * filters.
     */
    var type: String = "resume"

    init {
        applyType(type)
    }

    /**
     * Each call gets a new resultList, so earlier results are never mixed in. Earlier calls are
     * not cancelled and may finish later.
     */
    fun fetchSuggestions(term: String) {
        val resultList = ArrayList<Any>()
        viewModelScope.launch(Dispatchers.IO) {

            QuerySuggestionCoroutine(term, resultList, this@KeywordFilterViewModel)()
        }
    }

    /**
     * Must run on the main thread, because keywordLiveData is set directly with setValue.
     */
    fun applyType(type: String) {
        this.type = type
        val keyword = if (type == "resume")
            (resumeFilterHelper.getSavedFilters() as CvFilter).keyword
        else
            (jobFilterHelper.getSavedFilters() as JobSearch).keyword

        keywordLiveData.value = keyword

        // Timber log call for the current keyword
        keywordLiveData.value.toString()
        g.j()
    }
}
