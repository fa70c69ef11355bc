package io.livekit.android.room

import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.internal.ResponseHandler
import ro.cyvivan.app.entity.JobTitleAutocompleteResult
import ro.cyvivan.app.entity.filterable.FilterableStringEntity
import ro.cyvivan.app.entity.filterable.EmployerTooltip
import ro.cyvivan.app.modules.company.billingInfo.viewmodel.BillingInfoViewModel
import ro.cyvivan.app.entity.openapi.ClaimProfileRequestBody
import ro.cyvivan.app.modules.company.profile.claim.viewmodel.ClaimViewModel
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiMessageResult
import ro.cyvivan.components.network.api.JobsApiClient

/**
 * Coroutine body shared by several call sites (app code under LiveKit's package, not LiveKit's);
 * [caseId] selects which task runs. Only the billing data's company name suggestions (23) and the
 * claim dialog's cases (27 the claim, 28 its title suggestions) are built here; the others wait with the first-commit file in src/pending/java (same
 * path). The continuation argument of the callers' form is unused.
 */
class ApiCallSuspendLambdas : suspend (CoroutineScope) -> Any? {
    private val caseId: Int
    private val receiverHolder: Any?
    private val argument: Any?
    private val captured: Any?

    constructor(argument: Any?, receiverHolder: Any?, captured: Any?, continuation: Any?, caseId: Int) {
        this.caseId = caseId
        this.argument = argument
        this.receiverHolder = receiverHolder
        this.captured = captured
    }

    constructor(receiverHolder: Any?, captured: Any?, continuation: Any?, caseId: Int) {
        this.caseId = caseId
        this.receiverHolder = receiverHolder
        this.argument = null
        this.captured = captured
    }

    override suspend fun invoke(scope: CoroutineScope): Any? = when (caseId) {
        23 -> loadBillingInfo()
        27 -> submitClaimProfile()
        28 -> loadTitleSuggestions()
        else -> throw IllegalStateException("case $caseId is not in the build")
    }

    /** The billing form's company name suggestions: the employers named like the typed name. */
    private suspend fun loadBillingInfo() {
        val viewModel = captured as BillingInfoViewModel
        try {
            val response = JobsApiClient.instance.getApi().getEmployerTooltips(receiverHolder as String)
            ResponseHandler(response) {
                viewModel.vatState.value = if (it is ApiMessageResult) {
                    ApiMessageResult(null, ArrayList((it.data as List<EmployerTooltip>?).orEmpty().map { employer -> employer.name }), null, null)
                } else it
            }
        } catch (exception: Exception) {
            viewModel.vatState.value = ApiErrorResult()
        }
    }

    private suspend fun submitClaimProfile() {
        val viewModel = captured as ClaimViewModel
        try {
            // argument is the workplace's slug, receiverHolder the claimant's title in the body.
            val response = JobsApiClient.instance.getApi().claimWorkplace(
                argument as String,
                ClaimProfileRequestBody(receiverHolder as String)
            )
            ResponseHandler(response) { viewModel.result.postValue(it) }
        } catch (exception: Exception) {
            viewModel.result.postValue(ApiErrorResult())
        }
    }

    private suspend fun loadTitleSuggestions() {
        val suggestions = (captured as ClaimViewModel).error
        val list = ArrayList<FilterableStringEntity>()
        try {
            val response = JobsApiClient.instance.getApi().getJobTitleAutocompletePlain(receiverHolder as String)
            ResponseHandler(response) { result ->
                (result.data as List<JobTitleAutocompleteResult>?)?.forEach { list.add(FilterableStringEntity(it.name)) }
            }
        } catch (exception: Exception) {
            // a failed request still publishes the list gathered so far
        } finally {
            suggestions.postValue(ApiMessageResult(null, list, null, null))
        }
    }
}
