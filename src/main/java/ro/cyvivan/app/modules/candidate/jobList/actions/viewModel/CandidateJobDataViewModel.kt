/*
 * Holds the state of one job for the action screens and starts background work whose results
 * arrive through LiveData. Each starter first posts an EmptyApiResult to its LiveData, then
 * launches a coroutine on Dispatchers.IO in viewModelScope, so the work is cancelled when the view
 * model is cleared.
 */
package ro.cyvivan.app.modules.candidate.jobList.actions.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.nimbusds.jose.shaded.gson.internal.AppRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ro.cyvivan.app.modules.candidate.editCv.viewmodel.ViewModelCoroutine
import ro.cyvivan.components.network.api.EmptyApiResult

class CandidateJobDataViewModel: ViewModel() {
    /**
     * Defaults to 0 until a caller sets it. JobActionsHandler returns this value with every
     * RESULT_OK finish.
     */
    var jobId: Int = 0
    var jobIdOrNull: Int? = null
    var position: Int? = null
    /** The list the job was opened from, as the apply request counts it (ApplicationData.list). */
    var placement: Int? = null
    /** The placement name the caller passes ("placement" extra), sent as ApplicationData.placement. */
    var jobDescription: String? = null
    var pageNumber: Int? = null
    /**
     * Passed as the authorization argument to the favorite and unfavorite calls made by the kind 0
     * path of AccountRegistrationCoroutine.
     */
    var registrationToken: String? = null
    @JvmField val applyResult = MutableLiveData<Any>()
    @JvmField val detailResult = MutableLiveData<Any>()
    val wizardResult = MutableLiveData<Any>()
    val errorResult = MutableLiveData<Any>()
    val cache = AppRepository(24)
    var jobSlug: String = ""
    var jobTitle: String = ""
    var jobLocation: String = ""
    val mode = 1

    /**
     * The slug is handed to ViewModelCoroutine, and detailResult shows a pending value until that
     * coroutine posts its result.
     */
    fun loadJob(slug: String) {
        detailResult.postValue(EmptyApiResult())
        viewModelScope.launch(
            Dispatchers.IO,
            block = ViewModelCoroutine(this, slug, null, 11) as suspend CoroutineScope.() -> Unit
        )
    }

    /**
     * Runs the kind 0 path of AccountRegistrationCoroutine. A true value for business unfavorites
     * the job given by jobId, false favorites it, and any exception ends as an ApiErrorResult on
     * applyResult.
     */
    fun registerAccount(jobId: String?, business: Boolean) {
        applyResult.postValue(EmptyApiResult())
        viewModelScope.launch(Dispatchers.IO) { AccountRegistrationCoroutine(business, this@CandidateJobDataViewModel, jobId).run() }
    }

}
