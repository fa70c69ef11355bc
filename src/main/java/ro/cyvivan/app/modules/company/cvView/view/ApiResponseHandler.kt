package ro.cyvivan.app.modules.company.cvView.view

import android.content.Intent
import android.view.View
import retrofit2.Response
import ro.cyvivan.app.entity.company.OperationJob
import ro.cyvivan.app.entity.openapi.EmployerProfile
import ro.cyvivan.app.modules.company.profile.adapter.SimilarProfileAdapter
import ro.cyvivan.app.modules.company.profile.adapter.viewholder.SimilarProfileViewHolder
import ro.cyvivan.app.modules.company.profile.view.ViewEmployerProfileActivity
import ro.cyvivan.app.modules.company.cvView.viewModel.CvSearchViewModel
import ro.cyvivan.app.modules.company.cvView.viewModel.CvViewViewModel
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiMessageResult
import ro.cyvivan.components.network.api.ApiResponse

/**
 * Shared callback whose behaviour is selected by [caseIndex]; [firstArg] and [secondArg] are the
 * captured values. The cases of the screens in the build are here; the others wait in src/pending
 * (ApiResponseHandler.kt there) until their screens compile.
 */
class ApiResponseHandler(
    val caseIndex: Int,
    val firstArg: Any?,
    val secondArg: Any?,
) : Function1<Any?, Any?> {

    override fun invoke(arg: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val activity = firstArg as EmployerCvViewActivity
                val job = secondArg as OperationJob?
                arg as View
                val intent = Intent(activity, OperationJobActivity::class.java)
                intent.putExtra("operation_job", job)
                activity.operationJobLauncher.launch(intent)
            }

            1 -> {
                val rawResponse = firstArg as Response<*>
                val actionState = (secondArg as CvViewViewModel).result
                arg as ApiResponse<*>
                // Success is judged by the raw HTTP status of the response, not by the parsed
                // body; the error result carries that status code together with the body's error.
                if (rawResponse.raw().isSuccessful) {
                    actionState.postValue(ApiMessageResult())
                } else {
                    actionState.postValue(ApiErrorResult(rawResponse.raw().code, arg.error))
                }
            }

            2 -> {
                val rawResponse = firstArg as Response<*>
                val stateLiveData = (secondArg as CvSearchViewModel).state
                arg as ApiResponse<*>
                if (rawResponse.raw().isSuccessful) {
                    stateLiveData.postValue(ApiMessageResult())
                } else {
                    stateLiveData.postValue(ApiErrorResult(rawResponse.raw().code, arg.error))
                }
            }

            5 -> {
                val holder = firstArg as SimilarProfileViewHolder
                val profile = secondArg as EmployerProfile
                arg as View
                (holder.bindingAdapter as SimilarProfileAdapter).onProfileClick?.invoke(profile)
            }

            7 -> {
                val instance = firstArg as ViewEmployerProfileActivity
                val profile = secondArg as EmployerProfile?
                arg as View
                // A null profile passes a null web page to openUrl.
                instance.openUrl(profile?.webPage)
            }

            else -> throw IllegalStateException("case $caseIndex is not in the build")
        }
        return Unit
    }
}
