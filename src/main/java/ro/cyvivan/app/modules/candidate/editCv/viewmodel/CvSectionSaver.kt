/*
 * Runs one remote operation for the work-experience view model, chosen by task: 0 loads the entry
 * with experienceId, 1 loads salary currencies, 2 deletes the entry, and any other value saves the
 * form. Each response is handed, together with the view model, to ExperienceCallback under a
 * matching code; the save path uses 3 whatever its task value. When a call throws, a generic
 * ApiErrorResult is posted to loadResult, deleteResult or saveResult, while a currency failure
 * posts nothing. run suspends, so it must be called from a coroutine.
 */
package ro.cyvivan.app.modules.candidate.editCv.viewmodel

import kotlinx.serialization.internal.ResponseHandler
import ro.cyvivan.app.entity.openapi.ExperienceWrite
import ro.cyvivan.app.entity.openapi.SalaryWrite
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.JobsApiClient

class CvSectionSaver(val viewModel: CvExperienceViewModel, val task: Int) {
    suspend fun run() {
        when (task) {
            0 -> {
                try {
                    val response = JobsApiClient.instance.getApi().getWorkExperience(viewModel.experienceId)
                    ResponseHandler(
                        response,
                        ExperienceCallback(
                            response,
                            viewModel,
                            0
                        )
                    )
                } catch (e: Exception) {
                    // postValue is used because run may be on a background thread; every failure
                    // path posts this same error shape.
                    viewModel.loadResult.postValue(ApiErrorResult(null, null, null, arrayListOf(""), 0))
                }
            }
            1 -> {
                try {
                    val response = JobsApiClient.instance.getApi().getSalaryCurrencies()
                    ResponseHandler(
                        response,
                        ExperienceCallback(
                            response,
                            viewModel,
                            1
                        )
                    )
                } catch (e: Exception) {
                    // failures while loading currencies are ignored
                }
            }
            2 -> {
                try {
                    val response = JobsApiClient.instance.getApi().deleteWorkExperience(viewModel.experienceId)
                    ResponseHandler(
                        response,
                        ExperienceCallback(
                            response,
                            viewModel,
                            2
                        )
                    )
                } catch (e: Exception) {
                    viewModel.deleteResult.postValue(ApiErrorResult(null, null, null, arrayListOf(""), 0))
                }
            }
            else -> {
                // A missing amount counts as 0, and an amount of 0 makes the save omit the salary
                // entirely.
                val amount = viewModel.salaryAmount.value ?: 0
                val experience = ExperienceWrite()
                experience.title = viewModel.titleValue.value
                experience.company = viewModel.companyValue.value
                experience.location = viewModel.locationValue.value
                experience.start = viewModel.startDateValue.value
                experience.end = viewModel.endDateValue.value
                // For example, an amount of 3500 sends SalaryWrite(3500, currency, includesTax),
                // while 0 sends null; the currency and the tax flag may themselves be null.
                experience.salary = if (amount == 0) null else SalaryWrite(
                    amount,
                    viewModel.salaryCurrency.value,
                    viewModel.salaryIncludesTax.value
                )
                experience.description = viewModel.description.value
                experience.predictedGroup = viewModel.predictedGroup.value
                experience.rating = viewModel.rating.value
                try {
                    // An experienceId above zero updates that entry, while 0 or a negative value
                    // creates a new one, so the same form serves both cases.
                    val response =
                        if (viewModel.experienceId > 0) JobsApiClient.instance.getApi().updateWorkExperience(
                                viewModel.experienceId,
                                experience
                            ) else JobsApiClient.instance.getApi().addWorkExperience(
                            experience
                        )
                    ResponseHandler(
                        response,
                        ExperienceCallback(
                            response,
                            viewModel,
                            3
                        )
                    )
                } catch (e: Exception) {
                    // Only exceptions from the API call or from the response handling land here,
                    // because the request is built before the try.
                    viewModel.saveResult.postValue(ApiErrorResult(null, null, null, arrayListOf(""), 0))
                }
            }
        }
    }
}
