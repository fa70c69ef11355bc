package ro.cyvivan.app.modules.candidate.cvworth.viewmodel

import kotlinx.coroutines.coroutineScope
import kotlinx.serialization.internal.ResponseHandler
import ro.cyvivan.app.entity.JobTitleAutocompleteResult
import ro.cyvivan.app.entity.openapi.SuggestedSalaryInput
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiMessageResult
import ro.cyvivan.components.network.api.JobsApiClient

// The requests of CvWorthViewModel that CvWorthActivity and CvWorthActionHandler start (on IO).

/** The last work experience (title, city, salary) fills the form; its answer is saveState. */
suspend fun CvWorthViewModel.loadProfile() {
    try {
        val response = JobsApiClient.instance.getApi().getLastWorkExperience()
        ResponseHandler(response, CvWorthResultCallback(response, this, 0))
    } catch (e: Exception) {
        saveState.postValue(ApiErrorResult())
    }
}

/** The last result, if there is one: its id, then the result itself (lastResult). */
suspend fun CvWorthViewModel.loadCvWorthData() = coroutineScope { cvWorthLoadCoroutine(this@loadCvWorthData) }

/** Sends the form for a suggested salary; the answer is savedSalaryResult. */
suspend fun CvWorthViewModel.saveSalaryRange(input: SuggestedSalaryInput) {
    try {
        val response = JobsApiClient.instance.getApi().postSuggestedSalary(input)
        ResponseHandler(response, CvWorthResultCallback(response, this, 2))
    } catch (e: Exception) {
        savedSalaryResult.postValue(ApiErrorResult())
    }
}

/**
 * The title typed becomes the form's title (with the group of the job title it names, if one
 * does); the job titles that contain it are offered (suggestions).
 */
suspend fun CvWorthViewModel.loadPredictions(text: String) {
    missingFields.remove("title")
    title.postValue(text)
    try {
        val response = JobsApiClient.instance.getApi().getJobTitleAutocompletePlain(text)
        ResponseHandler(response) { result ->
            val titles = (result.data as List<JobTitleAutocompleteResult>?).orEmpty()
            predictedGroup.postValue(titles.firstOrNull { it.name.equals(text, true) }?.id)
            suggestions.postValue(if (result is ApiMessageResult) ApiMessageResult(null, ArrayList(titles.mapNotNull { it.name }), null, null) else result)
        }
    } catch (e: Exception) {
        suggestions.postValue(ApiErrorResult())
    }
}
