/*
 * Runs as a suspend block on a coroutine scope and, for the one kind built here, fetches
 * study-specialization suggestions for a GraduationViewModel. The public constructor fixes kind 4
 * and stores the view model as target and the query as extra. The view model's
 * pendingValueLiveData first receives an EmptyApiResult, then an ApiErrorResult if the request
 * throws, and finally an ApiMessageResult holding the collected list.
 */
package ro.cyvivan.app.modules.company.resumeList.presentation.ui.activity

import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.internal.ResponseHandler
import ro.cyvivan.app.modules.candidate.cvworth.viewmodel.SuggestionListCallback
import ro.cyvivan.app.modules.company.resumeListFilter.viewModel.GraduationViewModel
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiMessageResult
import ro.cyvivan.components.network.api.ApiService
import ro.cyvivan.components.network.api.EmptyApiResult
import ro.cyvivan.components.network.api.JobsApiClient

/**
 * Kind 4 fetches study-specialization suggestions for the education filter. The list-scrolling
 * kinds (0-3) and the image save (5) wait in src/pending (same path).
 */
class ApplicantListCoroutine private constructor(
    private val kind: Int,
    private val owner: Any?,
    private val target: Any?,
    private val extra: Any?,
    private val orientation: Int
) : suspend (CoroutineScope) -> Any? {

    constructor(
        viewModel: GraduationViewModel,
        query: String
    ) : this(4, null, viewModel, query, 0)

    /**
     * Any kind other than 4 throws IllegalStateException.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? = when (kind) {
        4 -> {
            val vm = target as GraduationViewModel
            vm.pendingValueLiveData.postValue(EmptyApiResult())
            val list = ArrayList<String>()
            try {
                val query = extra as String
                val service = JobsApiClient.instance.getApi()
                val response = (service as ApiService).getStudySpecializationAutocomplete(query)
                // Each suggestion goes into the list (its text is its toString, which the dropdown shows).
                ResponseHandler(response, SuggestionListCallback(response, list, 14))
            } catch (e: Exception) {
                vm.pendingValueLiveData.postValue(ApiErrorResult(null, null, null, arrayListOf(e.message), 0))
            } finally {
                // This runs in finally, so an error is still followed by an ApiMessageResult,
                // whose list is empty if the request threw before filling it.
                vm.pendingValueLiveData.postValue(ApiMessageResult(null, list, null, null))
            }
            Unit
        }

        else -> throw IllegalStateException("kind $kind is not in the build")
    }
}
