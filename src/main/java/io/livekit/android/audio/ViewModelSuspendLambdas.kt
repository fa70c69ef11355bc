package io.livekit.android.audio

import kotlinx.coroutines.CoroutineScope
import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.activity.JobTextInterviewActivity
import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.activity.JobVideoInterviewActivity
import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.activity.TextInterviewEffectCollector
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.activity.BulkApplyActivity
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.activity.SideEffectCollector
import ro.cyvivan.app.entity.company.GeneralData
import kotlinx.serialization.internal.ResponseHandler
import ro.cyvivan.app.components.helpers.forCoroutine.CallbackDispatcher
import ro.cyvivan.app.components.helpers.forCoroutine.SpokenLanguageListHelper
import ro.cyvivan.app.components.storage.AppStorage
import ro.cyvivan.app.modules.candidate.jobApplyWizard.compose.presentation.ui.activity.ActionDispatchFunction
import ro.cyvivan.app.modules.candidate.jobList.actions.viewModel.CandidateJobDataViewModel
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiMessageResult
import ro.cyvivan.app.modules.common.messageList.viewmodel.MessageListViewModel
import ro.cyvivan.components.network.api.ApiService
import ro.cyvivan.components.network.api.JobsApiClient
import ro.cyvivan.app.modules.candidate.jobList.filters.viewModel.SpokenLanguagesViewModel

/**
 * R8 merged several suspend lambdas of the app into this class (the package is the minifier's
 * choice); [kind] picks the case and [owner] is the object it was made for.
 * - 8: shows the job text interview's side effects (TextInterviewEffectCollector).
 * - 9: takes the video interview's side effects (its idle view model sends none).
 * - 11: loads the spoken languages list for the apply wizard's language step; the levels follow
 *   (ActionDispatchFunction 3).
 * - 13: loads the apply wizard's missing steps for the job being applied to
 *   (GET v1/apply-wizard/{jobSlug}/step-list); the answer goes to the job-data view model's
 *   wizard results (forCoroutine.CallbackDispatcher case 23).
 * - 14: shows the bulk apply screen's answers (SideEffectCollector).
 * - 22: after the spoken-language filter is reset, publishes every language again with none of
 *   the cleared selection chosen.
 * - 23: removes the video CV (VideoCvPlayViewModel.deleteVideo).
 * - 29: the next page of the conversation list (all or unread, the view model's filter), added to
 *   the conversations held so far.
 * The other kinds come with their screens.
 */
class ViewModelSuspendLambdas(private val owner: Any, private val continuation: Any?, private val kind: Int) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            8 -> {
                val activity = owner as JobTextInterviewActivity
                activity.viewModel.value.effectFlow.collect(TextInterviewEffectCollector(activity))
            }
            9 -> (owner as JobVideoInterviewActivity).viewModel.value.effectFlow.collect {}
            11 -> {
                val viewModel = owner as ro.cyvivan.app.modules.candidate.jobApplyWizard.viewModel.SpokenLanguagesViewModel
                SpokenLanguageListHelper(AppStorage).getData(ActionDispatchFunction(viewModel, 3) as (ArrayList<GeneralData>) -> Unit)
            }
            13 -> {
                val viewModel = owner as CandidateJobDataViewModel
                try {
                    val response = (JobsApiClient.instance.getApi() as ApiService).getApplyWizardSteps(viewModel.jobSlug)
                    ResponseHandler(response, CallbackDispatcher(23, response, viewModel))
                } catch (e: Exception) {
                    viewModel.wizardResult.postValue(ApiErrorResult())
                }
            }
            14 -> {
                val activity = owner as BulkApplyActivity
                BulkApplyActivity.getViewModel(activity).sideEffects.collect(SideEffectCollector(activity))
            }
            23 -> (owner as ro.cyvivan.app.modules.candidate.videoCv.viewModel.VideoCvPlayViewModel).deleteVideo()
            22 -> (owner as SpokenLanguagesViewModel).run { postJobSearch(savedFilters) }
            29 -> {
                val viewModel = owner as MessageListViewModel
                viewModel.loading = true
                try {
                    val response = (JobsApiClient.instance.getApi() as ApiService).getConversations(viewModel.messages.size, viewModel.filter)
                    val page = response.body()
                    if (response.isSuccessful && page != null) {
                        viewModel.messages.addAll(page)
                        viewModel.currentPage += 1
                        // A full page may have another behind it.
                        viewModel.hasMore = page.size >= viewModel.pageSize
                        viewModel.loadingState.postValue(ApiMessageResult(null, viewModel.messages, null, null))
                    } else {
                        viewModel.loadingState.postValue(kotlinx.serialization.internal.ResponseHandler.toApiResponse(response))
                    }
                } catch (e: Exception) {
                    viewModel.loadingState.postValue(ApiErrorResult())
                } finally {
                    viewModel.loading = false
                }
            }
        }
    }
}
