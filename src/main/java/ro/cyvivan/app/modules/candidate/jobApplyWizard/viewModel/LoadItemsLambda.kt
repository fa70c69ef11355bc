/*
 * Runs one suggestion lookup for the experience form as a suspend lambda, where caseId chooses
 * between the employer-tooltip call and the job-title autocomplete call. Each branch fills a local
 * list through ResponseHandler's callback and then posts that list, wrapped in an
 * ApiMessageResult, to the form's location or description LiveData.
 */
package ro.cyvivan.app.modules.candidate.jobApplyWizard.viewModel

import kotlinx.serialization.internal.ResponseHandler
import kotlinx.coroutines.CoroutineScope
import ro.cyvivan.app.entity.filterable.EmployerTooltip
import ro.cyvivan.components.network.api.ApiMessageResult
import ro.cyvivan.components.network.api.JobsApiClient

// caseId 0 loads the employer tooltips, any other value the job title suggestions
class LoadItemsLambda(private val query: String, private val viewModel: ExperienceFormViewModel, private val caseId: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (caseId == 0) {
            val previousLocation = viewModel.location
            // list that the callback fills and that is posted in any case
            val output = ArrayList<Any?>()
            // Any exception from the client or the call is swallowed, and the finally block still
            // posts, so observers receive an empty list instead of nothing.
            try {
                val apiInstance = JobsApiClient.instance.getApi()
                val responseCall = apiInstance.getEmployerTooltips(query)
                // Only the employer names are kept.
                ResponseHandler(responseCall) { r -> (r.data as List<*>?)?.forEach { output.add((it as EmployerTooltip).name) } }
            } catch (responseData: Exception) {
            }
            finally {
                // Employer names go to the location LiveData, which is the field the form keeps
                // for this case.
                previousLocation.postValue(ApiMessageResult(null, output, null, null))
            }
        }
        else {
            val previousLocation = viewModel.description
            val output = ArrayList<Any?>()
            try {
                val apiInstance = JobsApiClient.instance.getApi()
                val responseCall = apiInstance.getJobTitleAutocomplete(query)
                // Here whole items are kept as they come, unlike the employer branch, which keeps
                // only names.
                ResponseHandler(responseCall) { r -> (r.data as List<*>?)?.let { output.addAll(it) } }
            }
            catch (responseData: Exception) {
            }
            finally {
                previousLocation.postValue(ApiMessageResult(null, output, null, null))
            }
        }
    }
}
