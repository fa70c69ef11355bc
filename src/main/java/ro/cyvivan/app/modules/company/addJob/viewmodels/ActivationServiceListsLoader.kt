/*
 * Builds a request body from the job form's current state, asks the server which activation
 * services apply, and posts the outcome to activationServiceLists. A successful reply also writes
 * the reposting number and the reposting-disabled flag back to the view model. A non-successful
 * reply goes to CompanyResponseHandler, whose callback posts whatever result it yields. Any thrown
 * exception posts an ApiErrorResult instead. Each call to loadActivationServiceListsTask makes a
 * fresh loader, so no state is kept between loads.
 */
package ro.cyvivan.app.modules.company.addJob.viewmodels

import ro.cyvivan.components.network.api.ApiResponse
import ro.cyvivan.components.network.api.ApiMessageResult
import ro.cyvivan.components.network.api.ApiErrorResult

import ro.cyvivan.components.network.api.ApiService

import ro.cyvivan.components.network.api.JobsApiClient

import retrofit2.Response
import ro.cyvivan.app.entity.openapi.ActivationServiceLists
import ro.cyvivan.app.entity.openapi.JobActivationServicesBody
import ro.cyvivan.app.entity.openapi.WorkPlacement
import timber.log.Timber

private class ActivationServiceListsLoader(
    val viewModel: AddEditJobViewModel
){
    suspend fun load() {
        try {

            val id = viewModel.jobSlug
            val packageId = viewModel.packageId
            val escoId = viewModel.escoId
            // An unset internalAgent value is sent as false.
            val internalAgent = viewModel.internalAgent.value ?: false
            val ownApplyUrl: String? =
                viewModel.ownApplyUrl.value?.takeIf { it.isNotBlank() }
            val maxSalary = viewModel.maxSalary
            val salaryConfidential = viewModel.salaryConfidential.value
            val currentRepostingNumber = viewModel.currentRepostingNumber
            val pricingType = viewModel.pricingType
            // This is true only for REMOTE, so a missing location helper or any other placement
            // sends false.
            val location_remote =
                viewModel.locationHelperClassAddJob.value?.workPlacement == WorkPlacement.REMOTE
            val stack = viewModel.vacancyPositions
            // The arguments are positional, so their order must match the
            // JobActivationServicesBody constructor.
            val body = JobActivationServicesBody(
                packageId,
                escoId,
                internalAgent,
                ownApplyUrl,
                maxSalary,
                salaryConfidential,
                currentRepostingNumber,
                pricingType,
                location_remote,
                stack
            )
            var response: Response<ActivationServiceLists>

            response =
                (JobsApiClient.instance.getApi()).getActivationServices(
                    endPoint = if (!id.isNullOrBlank()) "v2/publication/activation-services/" + id else "v2/publication/activation-services",
                    jobActivationServicesBody = body
                )
            if (response.isSuccessful()) {
                val data = response.body()

                Timber.d(data.toString())

                // A null body is replaced by an empty ActivationServiceLists, so observers of a
                // success always get non-null data.
                viewModel.activationServiceLists.postValue(ApiMessageResult(null, if (data != null) data else ActivationServiceLists(), null, null))

                // A missing value resets this to 0, and the next load sends this number in its
                // request body.
                viewModel.currentRepostingNumber = data?.currentRepostingNumber ?: 0
                viewModel.repostingDisabled.postValue(data?.repostingDisabled ?: false)
            } else {
                retrofit2.converter.jackson.CompanyResponseHandler(response) { result: ApiResponse<*> ->
                    onActivationServiceListsResult(viewModel, result)
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            // Network and parsing exceptions both end here, and postValue lets this run off the
            // main thread.
            viewModel.activationServiceLists.postValue(ApiErrorResult())
        }
    }

    private fun onActivationServiceListsResult(
        viewModel: AddEditJobViewModel,
        activationServiceListsResult: ApiResponse<*>
    ) {
        viewModel.activationServiceLists.postValue(
            activationServiceListsResult
        )
    }
}

/** AddEditJobViewModel's name for this load. */
internal suspend fun AddEditJobViewModel.loadActivationServiceListsTask() = ActivationServiceListsLoader(this).load()
