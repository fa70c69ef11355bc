package ro.cyvivan.app.modules.candidate.editCv.viewmodel

import ro.cyvivan.app.modules.ModuleUtils
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.JobsApiClient
import kotlin.coroutines.cancellation.CancellationException

/**
 * Two fetches for EditCvResumeViewModel, chosen by variant: 0 loads the last three applications (the CV
 * editor's list, EditCvCallback 19), any other value runs a repository call and collects its flow.
 */
class EditCvFetchCoroutine(
    private val viewModel: EditCvResumeViewModel,
    private val variant: Int
) {
    suspend operator fun invoke() {
        when (variant) {

            /* ---------------------------------------------------------- */
            /*  F1 – applied jobs                                         */
            /* ---------------------------------------------------------- */
            0 -> {
                val result = viewModel.errorMessage
                // This branch uses errorMessage as its result holder. Loading goes there first,
                // and an exception replaces it with ApiErrorResult.
                ModuleUtils.postLoadingState(result, Unit)
                try {
                    JobsApiClient.instance.getApi()
                        .getAppliedJobs(offset = 0, limit = 3)
                        .let { kotlinx.serialization.internal.ResponseHandler(it, com.stripe.android.shoppay.ValueCallbackLambdas(viewModel, 26)) }
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    result.postValue(ApiErrorResult())
                }
            }

            // The other variant (a repository call of the job search) waits in src/pending (same path).
            else -> throw IllegalStateException("variant $variant is not in the build")
        }
    }
}
