/*
 * Loads and holds what a company sees on a CV screen: the company's account status, the job the CV
 * is viewed for, the operations allowed on the applicant, and the CV's comments. Each load first
 * sets its UI-state flow to an empty result, then sends a request built from the inherited
 * userSlug, jobSlug and rId. A CvResultHandler, chosen by a kind number, writes the result back
 * into this view model's fields and flows. Those three inherited values are read when each request
 * is built, so they must be set before any load is called.
 */
package ro.cyvivan.app.modules.company.cvView.viewModel

import androidx.lifecycle.viewModelScope
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.internal.ResponseHandler
import ro.cyvivan.app.components.helpers.trackingMicroservice.TrackHelper
import ro.cyvivan.app.entity.company.OperationJob
import ro.cyvivan.app.entity.company.ResumeData
import ro.cyvivan.app.entity.company.ResumeOperation
import ro.cyvivan.app.modules.ModuleUtils
import ro.cyvivan.app.modules.common.cvView.viewmodel.CvViewViewModel
import ro.cyvivan.app.modules.company.cvView.repository.CvViewRepository
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiService
import ro.cyvivan.components.network.api.JobsApiClient
import ro.cyvivan.components.network.api.EmptyApiResult

class CompanyCvViewModel(trackHelper: TrackHelper) : CvViewViewModel(trackHelper) {
    val repository = CvViewRepository()
    /**
     * Stays 0 until a successful operations response carries a numeric current-status id.
     */
    var applicantStatusId = 0
    /**
     * The shown code only ever sets this to true, in the operations handler, so it stays true for
     * the life of the view model.
     */
    var hasStatusAccess = false
    /**
     * Replaced as a whole on each successful operations load.
     */
    var availableOperations = arrayListOf<ResumeOperation>()
    /**
     * Filled or updated by the job handler (kind 3).
     */
    var operationJob: OperationJob = OperationJob()

    /**
     * Each flow holds an empty result while loading and a message or error result after it:
     * operationFlow for kind 1, jobFlow for kind 3, cvFlow for kind 2, statusFlow for kind 0.
     */
    val operationFlow = ModuleUtils.createEmptyUiState()
    val jobFlow = ModuleUtils.createEmptyUiState()
    val cvFlow = ModuleUtils.createEmptyUiState()
    val statusFlow = ModuleUtils.createEmptyUiState()

    val listFlow = ModuleUtils.createEmptyUiState()
    /**
     * Set to the number of comments by the comments handler, for example 3 for three comments, and
     * to 0 when the server sends no list.
     */
    val countFlow = MutableStateFlow(0)

    val itemsFlow = MutableStateFlow<List<Any>>(listOf())

    /** 1 when the company sees an applicant's contact once the applicant is viewed (status 2). */
    var statusPolicyId = 0

    /** The résumé once loaded (an empty one before). */
    val resume: ResumeData get() = resumeData ?: ResumeData()

    /** The comments are those of the CV's owner. */
    val commentsFilter: String get() = userSlug

    /** The company's account status (orders, subscription) into cvFlow; the CV follows it. */
    fun loadCompanyStatus() {
        // The reset comes before the launch so that an earlier result is not shown while the new
        // one is loading.
        cvFlow.value = EmptyApiResult()
        // Kind 1 makes the continuation request the company status, which its handler puts into
        // cvFlow.
        viewModelScope.launch(Dispatchers.IO) { CvFetchContinuation(1, this@CompanyCvViewModel).run() }
    }

    /** The job the CV is seen for (the given one, or the one the server suggests) into jobFlow. */
    fun loadJob() {
        jobFlow.value = EmptyApiResult()
        // Any kind other than 1 makes the continuation request the operation job.
        viewModelScope.launch(Dispatchers.IO) { CvFetchContinuation(0, this@CompanyCvViewModel).run() }
    }

    /** After an unlock or a status change: the CV again, with its contact data. */
    fun handleUserData() = loadCv()

    fun loadOperation() {
        operationFlow.value = EmptyApiResult()
        viewModelScope.launch(Dispatchers.IO) {
            // Only English, Hungarian and Romanian are passed through; any other locale, for
            // example "de", falls back to "en".
            val language =
                if (Locale.getDefault().language == "en" || Locale.getDefault().language == "hu" || Locale.getDefault().language == "ro") {
                    Locale.getDefault().language
                } else {
                    "en"
                }

            try {
                val response = (JobsApiClient.instance.getApi() as ApiService)
                    .getAvailableResumeOperations(
                        userSlug,
                        jobSlug,
                        language,
                        rId ?: ""
                    )
                // Kind 1 reads the available operations and the applicant's status, and may grant
                // status access.
                ResponseHandler(
                    response,
                    CvResultHandler(response = response, viewModel = this@CompanyCvViewModel, kind = 1)
                )
            } catch (e: Exception) {
                // A failing call, or an exception thrown while the response is handed on, ends in
                // an error state without a code.
                operationFlow.value = ApiErrorResult()
            }
        }
    }

    fun loadItems() {
        listFlow.value = EmptyApiResult()
        // No dispatcher is given, so this launch uses viewModelScope's main-thread dispatcher,
        // unlike the other loads, which run on IO.
        viewModelScope.launch {
            try {
                val response = (JobsApiClient.instance.getApi() as ApiService)
                    .getUserResumeComments(userSlug, rId ?: "")
                // Kind 4 falls into the handler's else branch, which fills both countFlow and
                // listFlow.
                ResponseHandler(
                    response,
                    CvResultHandler(response = response, viewModel = this@CompanyCvViewModel, kind = 4)
                )
            } catch (e: Exception) {
                listFlow.value = ApiErrorResult()
            }
        }
    }
}
