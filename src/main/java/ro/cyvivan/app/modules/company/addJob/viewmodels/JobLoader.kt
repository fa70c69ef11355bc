/*
 * Fetches the job template for a slug and hands it to the view model through passJobData. On
 * success it first posts an empty ApiMessageResult to jobModel, then fills the form and clears the
 * loading flag. A non-successful reply passes a blank JobModel, and a thrown exception posts an
 * ApiErrorResult.
 */
package ro.cyvivan.app.modules.company.addJob.viewmodels

import ro.cyvivan.components.network.api.ApiMessageResult
import ro.cyvivan.components.network.api.ApiErrorResult

import ro.cyvivan.components.network.api.ApiService

import ro.cyvivan.components.network.api.JobsApiClient

import retrofit2.Response
import ro.cyvivan.app.entity.openapi.JobModel

private class JobLoader(val jobSlug: String, val viewModel: AddEditJobViewModel) {

    suspend fun load() {
        try {
            val response: Response<JobModel> = (JobsApiClient.instance.getApi())
                .getJobTemplate(jobSlug)
            if (response.isSuccessful()) {
                // This result carries no data and only signals that the request succeeded.
                viewModel.jobModel.postValue(ApiMessageResult(null, null, null, null))
                // A null body becomes a default JobModel so passJobData always receives an object.
                val payloadApiModel: JobModel = response.body() ?: JobModel()
                // A non-blank keyword from the view model overrides the template's title.
                if (!viewModel.receivedKeywordAsTitle.isBlank()) {
                    payloadApiModel.title = viewModel.receivedKeywordAsTitle
                }
                viewModel.passJobData(payloadApiModel)
                // The loading flag is cleared only on this success path.
                viewModel.loading.value = false
            } else {
                // On a non-successful reply the form gets an empty JobModel, and the loading flag
                // is not changed here.
                viewModel.passJobData(JobModel())
            }
        } catch (e: Exception) {
            viewModel.jobModel.postValue(ApiErrorResult())
        }
    }
}

/** AddEditJobViewModel's name for this load. */
internal suspend fun AddEditJobViewModel.loadJobTask(slug: String) = JobLoader(slug, this).load()
