package ro.cyvivan.app.modules.company.billingInfo.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.internal.ResponseHandler
import ro.cyvivan.components.network.api.JobsApiClient

/**
 * The billing data's save (kind 3, the dialog's save button): the company as the form holds it
 * goes to v1/company (created when none was loaded, updated otherwise), and the answer to the view
 * model's saveState.
 */
class BillingInfoLoader(
    private val viewModel: BillingInfoViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            3 -> {
                val api = JobsApiClient.instance.getApi()
                val company = viewModel.company
                val response = if (company.id == null) api.createCompany(company) else api.updateCompany(company)
                ResponseHandler(response, BillingInfoLiveDataSetter(viewModel, 3))
            }
            else -> throw IllegalStateException("kind $kind is not in the build")
        }
    }
}
