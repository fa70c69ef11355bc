package ro.cyvivan.app.modules.company.resumeListFilter.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.hamcrest.TimberLog
import ro.cyvivan.app.components.helpers.filters.CompanyJobFilterHelper
import ro.cyvivan.app.components.helpers.filters.ResumeFilterHelper
import ro.cyvivan.app.components.storage.DataStoreManager
import ro.cyvivan.app.entity.candidate.JobSearch
import ro.cyvivan.app.entity.company.CvFilter

class KeywordFilterViewModel(dataStoreManager: DataStoreManager) : ViewModel() {
    private val jobFilterHelper = CompanyJobFilterHelper(dataStoreManager)
    private val resumeFilterHelper = ResumeFilterHelper(dataStoreManager)

    val keywordLiveData: MutableLiveData<String?> = MutableLiveData()
    val suggestionsLiveData = MutableLiveData<Collection<Any>?>()
    val searchResultsLiveData = MutableLiveData<Collection<Any>?>()
    /**
     * "resume" reads the keyword from CvFilter. Any other value reads it from the JobSearch job
     * filters.
     */
    var type: String = "resume"

    init {
        applyType(type)
    }

    private var suggestionJob: Job? = null

    /**
     * Each call gets a new resultList, so earlier results are never mixed in. Earlier calls are
     * cancelled, so their results are never shown.
     */
    fun fetchSuggestions(term: String) {
        val resultList = ArrayList<Any>()
        suggestionJob?.cancel()
        suggestionJob = viewModelScope.launch(Dispatchers.IO) {

            QuerySuggestionCoroutine(term, resultList, this@KeywordFilterViewModel)()
            withContext(Dispatchers.Main) {
                suggestionsLiveData.value = resultList
                onSuggestions()
            }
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
        TimberLog.d()
    }

    /** What runs once the suggestions of the last keyword are shown (the screen opens its list). */
    private var onSuggestions: () -> Unit = {}

    /**
     * Keeps the typed keyword in the saved filters of the search this screen serves (the talent
     * search for "resume", the company's jobs otherwise) and asks for its suggestions.
     */
    fun updateKeyword(keyword: String?, onSuggestions: () -> Unit = {}) {
        if (type == "resume") {
            resumeFilterHelper.saveFilters((resumeFilterHelper.getSavedFilters() as CvFilter).apply { this.keyword = keyword.orEmpty() })
        } else {
            jobFilterHelper.saveFilters((jobFilterHelper.getSavedFilters() as JobSearch).apply { this.keyword = keyword })
        }
        this.onSuggestions = onSuggestions
        fetchSuggestions(keyword.orEmpty())
    }
}
