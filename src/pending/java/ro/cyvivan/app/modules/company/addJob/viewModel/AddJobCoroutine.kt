/*
 * Runs one step of the job-posting form as a suspend function object: the stage number fixed at
 * construction picks which operation runs when the object is invoked. Each operation reads its
 * inputs from the shared AddJobViewModel and calls the API. It then publishes the outcome to one
 * of that view model's state holders, either directly or by handing the response to
 * ResponseHandler with a callback object. Exceptions are caught inside each operation, so invoking
 * the object does not throw them; several operations turn a failure into an ApiErrorResult post.
 */
package ro.cyvivan.app.modules.company.addJob.viewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.internal.ResponseHandler
import org.hamcrest.TimberLog
import ro.cyvivan.app.components.helpers.forCoroutine.BenefitsListHelper
import ro.cyvivan.app.components.helpers.forCoroutine.SpokenLanguageListHelper
import ro.cyvivan.app.components.storage.AppStorage
import ro.cyvivan.app.entity.openapi.ActivationServiceLists
import ro.cyvivan.app.entity.openapi.InterviewQuestion
import ro.cyvivan.app.entity.openapi.JobActivationServicesBody
import ro.cyvivan.app.entity.openapi.WorkPlacement
import ro.cyvivan.app.entity.openapi.request.InterviewQuestionsRequest
import ro.cyvivan.app.entity.openapi.response.InterviewQuestionsResponse
import ro.cyvivan.app.modules.candidate.jobList.filters.view.FilterViewCallback
import ro.cyvivan.app.modules.postLoadingState
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiMessageResult
import ro.cyvivan.components.network.api.JobsApiClient
import ro.cyvivan.components.network.api.ApiService

class AddJobCoroutine(
    val viewModel: AddJobViewModel,
    val stage: Int,
) : suspend (CoroutineScope) -> Unit {

    /**
     * A getter, not a stored value: every access fetches and casts the client again. Because each
     * use sits inside a try block, a failed cast is caught like any other failure.
     */
    private val api: ApiService get() = JobsApiClient.instance.getApi() as ApiService

    /**
     * Stages 0 to 7 map to named operations. Any other value, including negatives, falls through
     * to saving a draft.
     */
    override suspend fun invoke(scope: CoroutineScope) = when (stage) {
        0 -> calculatePrice()
        1 -> generateQuestions()
        2 -> loadBenefits()
        3 -> loadLanguages()
        4 -> loadSalary()
        5 -> loadActivationServices()
        6 -> loadEmployerProfiles()
        7 -> submitJob()
        else -> postDraftJob()
    }

    private suspend fun calculatePrice() {
        val result = viewModel.loadingState
        // The loading state is posted before the request so observers see progress. The catch
        // below overwrites it with an error.
        result.postLoadingState()
        try {
            val body = viewModel.jobPostBody
            val existingId = viewModel.jobId
            // A non-blank id targets an existing publication: jobId "42" gives
            // "v2/publication/calculate-price/42". A null or blank id uses the bare path.
            val response = if (!existingId.isNullOrBlank()) {
                api.b1("v2/publication/calculate-price/$existingId", body)
            } else {
                api.b1("v2/publication/calculate-price", body)
            }
            // This path posts no success result itself; handling is left to ResponseHandler and
            // the FilterViewCallback built here.
            ResponseHandler(response, FilterViewCallback(27, viewModel, response))
        } catch (e: Exception) {
            result.postValue(ApiErrorResult())
        }
    }

    private suspend fun generateQuestions() {
        val questionsFlow = viewModel.interviewQuestions
        try {
            val response = api.G1(
                InterviewQuestionsRequest(
                    viewModel.jobTitle.value ?: "",
                    viewModel.jobDescription.value ?: "",
                ),
            )
            // debug log
            TimberLog.d()
            // Suggestions are merged only when response.a.h() returns true; otherwise the question
            // list is left as it was.
            if (response.a.h()) {
                val questions = (response.b as InterviewQuestionsResponse?)?.questions ?: emptyList()
                // Only enabled questions count toward the limit, and a null list counts as zero.
                // Disabled entries stay in the list, so its total length can exceed the maximum.
                val enabledCount = questionsFlow.value?.count { it.enabled } ?: 0
                // only add suggestions up to the allowed number of enabled questions
                val missing = viewModel.maxInterviewQuestions - enabledCount
                TimberLog.d()
                // Example: a maximum of 5 with 3 enabled gives missing = 2, so only the first 2
                // suggestions are added. When missing is zero or negative, nothing is added.
                if (questions.isNotEmpty() && missing > 0) {
                    val newQuestions = ArrayList<InterviewQuestion>()
                    for (question in questions.take(missing)) {
                        newQuestions.add(InterviewQuestion(null, question))
                    }
                    // The merged list keeps the existing entries first and appends the suggestions
                    // after them. It is assigned as a whole new value so observers receive the
                    // change.
                    val updated = (questionsFlow.value?.toMutableList() ?: ArrayList()) as ArrayList<InterviewQuestion>
                    updated.addAll(newQuestions)
                    questionsFlow.value = updated
                    TimberLog.d()
                }
            }
        } catch (e: Exception) {
        }
    }

    private suspend fun loadBenefits() {
        try {
            // A failure here is only printed; no state is posted.
            BenefitsListHelper(AppStorage).getData(JobFormCallbackAdapter(viewModel, 0))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private suspend fun loadLanguages() {
        try {
            SpokenLanguageListHelper(AppStorage).getData(JobFormCallbackAdapter(viewModel, 2))
        } catch (e: Exception) {
            // On failure, observers receive an empty language list rather than no update.
            viewModel.languages.postValue(ArrayList())
        }
    }

    private suspend fun loadSalary() {
        try {
            val model = viewModel.buildJobModel()
            val response = api.m1(model)
            ResponseHandler(response, JobFormCallbackAdapter(viewModel, 3))
        } catch (e: Exception) {
            e.printStackTrace()
            // Unlike the other error paths, this one assigns the value directly instead of posting
            // it.
            viewModel.salaryState.value = ApiErrorResult()
        }
    }

    private suspend fun loadActivationServices() {
        val result = viewModel.activationTabs
        try {
            val existingId = viewModel.jobId
            // The salary range is sent only when it is non-blank, otherwise null. The remote flag
            // is true only when a location is selected and its placement is REMOTE, so a null
            // location gives false.
            val body = JobActivationServicesBody(
                viewModel.packageId,
                viewModel.domainEscoId,
                false,
                viewModel.salaryRange.value?.takeIf { it.isNotBlank() }?.let { viewModel.salaryRange.value },
                viewModel.salaryMax,
                viewModel.salaryNegotiable.value as Boolean?,
                null,
                viewModel.fixValue,
                viewModel.selectedLocation.value?.workPlacement == WorkPlacement.REMOTE,
                viewModel.vacancies,
            )
            val response = if (!existingId.isNullOrBlank()) {
                api.d2(
                    "v2/publication/activation-services/$existingId",
                    body,
                )
            } else {
                api.d2(
                    "v2/publication/activation-services",
                    body,
                )
            }
            if (response.a.h()) {
                // A null body is replaced by an empty ActivationServiceLists, so observers never
                // receive null data. markChanged runs only on this success branch.
                result.postValue(ApiMessageResult(data = (response.b as ActivationServiceLists?) ?: ActivationServiceLists()))
                viewModel.markChanged()
            } else {
                ResponseHandler(response, JobFormCallbackAdapter(viewModel, 4))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            result.postValue(ApiErrorResult())
        }
    }

    private suspend fun loadEmployerProfiles() {
        try {
            val response = api.i2(0)
            ResponseHandler(response, JobFormCallbackAdapter(viewModel, 5))
        } catch (e: Exception) {
            viewModel.profilesState.postValue(ApiErrorResult())
        }
    }

    /**
     * Builds its request from the same jobPostBody and id-suffixed path rule as price calculation.
     * On success it posts the raw response body.
     */
    private suspend fun submitJob() {
        try {
            val body = viewModel.jobPostBody
            val existingId = viewModel.jobId
            val response = if (!existingId.isNullOrBlank()) {
                api.h0("v2/publication/activate/$existingId", body)
            } else {
                api.h0("v2/publication/activate", body)
            }
            if (response.a.h()) {
                viewModel.submitState.postValue(ApiMessageResult(data = response.b))
            } else {
                ResponseHandler(response, JobFormCallbackAdapter(viewModel, 6))
            }
        } catch (e: Exception) {
            viewModel.submitState.postValue(ApiErrorResult())
        }
    }

    /**
     * Uses the same activate path and body as submitJob, but sends them through U2 with an extra
     * argument of 1. Results go to draftState.
     */
    private suspend fun postDraftJob() {
        val result = viewModel.draftState
        try {
            val body = viewModel.jobPostBody
            val existingId = viewModel.jobId
            val response = if (!existingId.isNullOrBlank()) {
                api.U2("v2/publication/activate/$existingId", 1, body)
            } else {
                api.U2("v2/publication/activate", 1, body)
            }
            if (response.a.h()) {
                result.postValue(ApiMessageResult(data = response.b))
            } else {
                ResponseHandler(response, JobFormCallbackAdapter(viewModel, 7))
            }
        } catch (e: Exception) {
            result.postValue(ApiErrorResult())
        }
    }
}
