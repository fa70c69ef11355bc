/*
 * Loads data for CvSkillsViewModel and hands each result to an EditCvResultHandler built with
 * variant 0 or 1. Variant 0 goes through the language helper's callback. CvSkillsViewModel.change
 * reruns variant 1 after each skill, language or licence change. When a load throws, it posts an
 * empty list or an error value so observers still get an answer.
 */
package ro.cyvivan.app.modules.candidate.editCv.viewmodel

import ro.cyvivan.app.components.helpers.forCoroutine.SpokenLanguageListHelper
import ro.cyvivan.app.components.storage.AppStorage
import ro.cyvivan.app.modules.ModuleUtils
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.JobsApiClient

/**
 * Runs one of two loads for CvSkillsViewModel, chosen by variant: 0 loads spoken languages, any
 * other value requests the skill list.
 */
class EditCvLoadCoroutine(
    private val viewModel: CvSkillsViewModel,
    private val variant: Int
) {
    suspend operator fun invoke() {
        when (variant) {

            /* ---------------------------------------------------------- */
            /*  F1 – spoken languages (helper callback)                   */
            /* ---------------------------------------------------------- */
            0 -> {
                try {
                    SpokenLanguageListHelper(AppStorage)
                        .getData(EditCvResultHandler(viewModel, 0))
                } catch (e: Exception) {
                    // A failed language load shows up as an empty list, not as an error.
                    viewModel.spokenLanguages.postValue(arrayListOf())
                }
            }

            /* ---------------------------------------------------------- */
            /*  F2 – API request, result posted into status               */
            /* ---------------------------------------------------------- */
            else -> {
                // Observers see the loading state before the request is sent. If the request
                // throws, ApiErrorResult replaces that state.
                ModuleUtils.postLoadingState(viewModel.status, Unit)
                try {
                    JobsApiClient.instance.getApi()
                        .getSkillList()
                        .let { kotlinx.serialization.internal.ResponseHandler(it, EditCvResultHandler(viewModel, 1)) }
                } catch (e: Exception) {
                    viewModel.status.postValue(ApiErrorResult())
                }
            }
        }
    }
}
