/*
 * Turns the outcome of one CompanyCvViewModel request into view model state, as a function called
 * with the parsed body. On success it writes a message result, and for some kinds it first updates
 * fields. On failure it writes an error result with the HTTP code and the error from the body.
 * Kind selects the target: 0 goes to statusFlow, 1 to the operations, 2 to the company status in
 * cvFlow, 3 to the job, and any other value to the comments.
 */
package ro.cyvivan.app.modules.company.cvView.viewModel

import retrofit2.Response
import ro.cyvivan.app.entity.company.OperationInfo
import ro.cyvivan.app.entity.company.OperationJob
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiMessageResult
import ro.cyvivan.components.network.api.ApiResponse

// kind selects which request's result is being handled
class CvResultHandler(
    private val response: Response<*>,
    private val viewModel: CompanyCvViewModel,
    private val kind: Int,
) : (Any?) -> Unit {
    /**
     * Every failure branch casts p1 to ApiResponse, so a body of another type makes the cast
     * throw.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                if (response.isSuccessful) {
                    viewModel.statusFlow.value = ApiMessageResult()
                } else {
                    viewModel.statusFlow.value = ApiErrorResult(
                        response.code(),
                        (p1 as ApiResponse<*>).error
                    )
                }
            }

            1 -> {
                if (response.isSuccessful) {
                    // When the response has no data, a default OperationInfo is used in its place.
                    val operationInfo = (p1 as ApiResponse<*>).data as OperationInfo? ?: OperationInfo()

                    viewModel.availableOperations = operationInfo.availableOperations
                    operationInfo.currentStatus?.also { status ->
                        status.name
                        status.id?.also {
                            // A blank or non-numeric id leaves the earlier applicantStatusId
                            // unchanged; for example "3" gives 3, while "abc" keeps the old value.
                            if (it.isNotBlank()) {
                                try {
                                    viewModel.applicantStatusId = it.toInt()
                                } catch (ignored: Exception) {
                                }
                            }
                        }
                    }
                    // Access is granted only when the policy is 1 and the status is 2; in every
                    // other case hasStatusAccess keeps its current value.
                    if (viewModel.statusPolicyId == 1 && viewModel.applicantStatusId == 2) {
                        viewModel.hasStatusAccess = true
                    }
                    viewModel.operationFlow.value = ApiMessageResult()
                } else {
                    viewModel.operationFlow.value = ApiErrorResult(
                        response.code(),
                        (p1 as ApiResponse<*>).error
                    )
                }
            }

            2 -> {
                if (response.isSuccessful) {
                    viewModel.cvFlow.value = ApiMessageResult(null, (p1 as ApiResponse<*>).data, null, null)
                } else {
                    viewModel.cvFlow.value = ApiErrorResult(
                        response.code(),
                        (p1 as ApiResponse<*>).error
                    )
                }
            }

            3 -> {
                if (response.isSuccessful) {
                    // When no job slug was given, the server's suggested job is adopted. If the
                    // response has no data, the previous operationJob is kept.
                    if (viewModel.jobSlug == "") {
                        (p1 as ApiResponse<*>).data?.also { viewModel.operationJob = it as OperationJob }
                        if (viewModel.jobSlug.isBlank()) {
                            // A server job without a slug leaves jobSlug empty; a slug such as
                            // "dev" becomes the view model's jobSlug.
                            viewModel.jobSlug = viewModel.operationJob.jobSlug ?: ""
                        }
                        viewModel.jobFlow.value = ApiMessageResult(null, viewModel.operationJob, null, null)
                    } else {
                        // When a slug was already given, it is copied into operationJob, and the
                        // flow carries no data.
                        viewModel.operationJob.jobSlug = viewModel.jobSlug
                        viewModel.jobFlow.value = ApiMessageResult()
                    }
                } else {
                    viewModel.jobFlow.value = ApiErrorResult(
                        response.code(),
                        (p1 as ApiResponse<*>).error
                    )
                }
            }

            else -> {
                if (response.isSuccessful) {
                    // When the response has no data, an empty list is used, which gives a count of
                    // 0.
                    val comments = (p1 as ApiResponse<*>).data as ArrayList<Any>? ?: arrayListOf()
                    // The count is the list size, so five comments publish 5 before the list
                    // itself is published.
                    viewModel.countFlow.value = comments.size
                    viewModel.listFlow.value = ApiMessageResult(null, comments, null, null)
                } else {
                    viewModel.listFlow.value = ApiErrorResult(
                        response.code(),
                        (p1 as ApiResponse<*>).error
                    )
                }
            }
        }
    }
}
