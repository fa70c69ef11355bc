/*
 * Requests the last suggested salary and passes the response, queryRef and the view model to
 * ResponseHandler through CvAndUploadLambdas; any exception posts an ApiErrorResult to lastResult.
 * The same queryRef is read by the query fetch that runs afterwards.
 */
package ro.cyvivan.app.modules.candidate.cvworth.viewmodel

import ro.cyvivan.components.network.api.JobsApiClient

import androidx.compose.foundation.CvAndUploadLambdas
import kotlin.jvm.internal.Ref
import kotlinx.serialization.internal.ResponseHandler
import ro.cyvivan.components.network.api.ApiErrorResult

internal suspend fun cvWorthFetchCoroutine(queryRef: Ref.ObjectRef<String>, viewModel: CvWorthViewModel) {
    try{
        val topSalaryResponse =  JobsApiClient.instance.getApi().getLastSuggestedSalary()
        ResponseHandler(topSalaryResponse, CvAndUploadLambdas(topSalaryResponse, 26, queryRef, viewModel))

    } catch (e: Exception){
        viewModel.lastResult.postValue(ApiErrorResult())
    }
}
