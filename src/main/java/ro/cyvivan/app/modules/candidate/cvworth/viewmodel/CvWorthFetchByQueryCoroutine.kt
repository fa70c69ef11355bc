/*
 * Fetches the suggested salary for the query held in queryRef and hands the response to
 * ResponseHandler with a CvWorthResultCallback; a blank query or any exception posts an
 * ApiErrorResult to lastResult instead.
 */
package ro.cyvivan.app.modules.candidate.cvworth.viewmodel

import ro.cyvivan.components.network.api.JobsApiClient

import kotlin.jvm.internal.Ref
import kotlinx.serialization.internal.ResponseHandler
import ro.cyvivan.components.network.api.ApiErrorResult

internal suspend fun cvWorthFetchByQueryCoroutine(queryRef: Ref.ObjectRef<String>, viewModel: CvWorthViewModel){
    if (queryRef.element.isBlank()) {
        viewModel.lastResult.postValue(ApiErrorResult())
        return
    }
    try {
        val suggestionResponse = JobsApiClient.instance.getApi().getSuggestedSalary(queryRef.element)
        ResponseHandler(suggestionResponse, CvWorthResultCallback(suggestionResponse, viewModel, 1))
    } catch (e: Exception) {
        viewModel.lastResult.postValue(ApiErrorResult())
    }
}
