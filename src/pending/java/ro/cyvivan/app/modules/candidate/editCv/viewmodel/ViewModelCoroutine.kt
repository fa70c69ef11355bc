/*
 * Runs one of many suspendable jobs, chosen by caseIndex, for view models, activities and Compose
 * state. run() casts p1 and p2 to the types the selected case needs, does the work and returns
 * Unit; case 12 instead returns its page result. Most network cases follow the same order. They
 * reset a view-model state to EmptyApiResult, call ApiService, pass the response to
 * ResponseHandler with a case-specific handler object, and post ApiErrorResult if anything in the
 * try block throws. Other cases send side effects into channels, collect flows while suspending
 * run(), or run timed delays against an activity or a MutableIntState. A caseIndex paired with
 * parameters of the wrong type throws ClassCastException wherever the cast sits outside a try
 * block.
 */
package ro.cyvivan.app.modules.candidate.editCv.viewmodel

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.update

import okhttp3.b0

import ro.cyvivan.app.components.auth.CustomCredentialManager
import ro.cyvivan.app.components.helpers.forCoroutine.CallbackDispatcher
import ro.cyvivan.app.components.helpers.forCoroutine.SpokenLanguageLevelListHelper
import ro.cyvivan.app.components.storage.AppStorage
import ro.cyvivan.app.entity.JobData
import ro.cyvivan.app.entity.candidate.SpokenLanguage
import ro.cyvivan.app.entity.openapi.ApplicationData
import ro.cyvivan.app.entity.openapi.BiaMessage
import ro.cyvivan.app.entity.openapi.DispatchingSupplier
import ro.cyvivan.app.entity.openapi.FileUploadWrite
import ro.cyvivan.app.entity.openapi.JobDetailSpokenLanguage
import ro.cyvivan.app.entity.openapi.JobInterviewRequestBody
import ro.cyvivan.app.entity.openapi.MessageWrite
import ro.cyvivan.app.entity.openapi.NotificationRead
import ro.cyvivan.app.entity.openapi.PhoneNumberWrite
import ro.cyvivan.app.entity.openapi.ResumeDataForList
import ro.cyvivan.app.entity.openapi.SpokenLanguageWrite
import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.data.repository.ApiBodyCallLambda
import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.data.repository.ApiCallLambda
import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.activity.JobAudioInterviewActivity
import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.sideEffect.ConnectSideEffect
import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.sideEffect.SideEffect
import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.viewModel.InterviewQuestionsCollector
import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.viewModel.SideEffectViewModel
import ro.cyvivan.app.modules.candidate.jobAiInterview.ui.JobAiInterviewActivity
import ro.cyvivan.app.modules.candidate.jobApplyWizard.compose.presentation.ui.activity.ActionDispatchFunction
import ro.cyvivan.app.modules.candidate.jobApplyWizard.viewModel.SpokenLanguagesViewModel
import ro.cyvivan.app.modules.candidate.jobList.actions.viewModel.CandidateJobDataActionsEventForwarder
import ro.cyvivan.app.modules.candidate.jobList.actions.viewModel.CandidateJobDataViewModel
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.sideEffect.JobListEffect
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.sideEffect.JobListSideEffect
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.viewModel.JobListViewModel
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.viewModel.PagedJobListViewModel
import ro.cyvivan.app.modules.common.auth.helper.AuthHelper
import ro.cyvivan.app.modules.common.auth.viewModel.ClearStateAction
import ro.cyvivan.app.modules.common.auth.viewModel.LoginViewModel
import ro.cyvivan.app.modules.common.auth.viewModel.ResetPasswordViewModel
import ro.cyvivan.app.modules.common.bia.dataSource.BiaDataStore
import ro.cyvivan.app.modules.common.bia.viewModel.BiaMessageViewModel
import ro.cyvivan.app.modules.common.billing.helper.BillingManager
import ro.cyvivan.app.modules.common.cvView.viewmodel.CvFlowHandler
import ro.cyvivan.app.modules.common.cvView.viewmodel.CvViewViewModel
import ro.cyvivan.app.modules.common.jobDetail.viewmodel.JobDetailViewModel
import ro.cyvivan.app.modules.common.messageList.viewmodel.MessageListPoster
import ro.cyvivan.app.modules.common.messageList.viewmodel.MessageThreadViewModel
import ro.cyvivan.app.modules.common.notificationHistory.viewmodel.NotificationHistoryViewModel
import ro.cyvivan.app.modules.common.phoneDialog.viewModel.PhoneDialogViewModel
import ro.cyvivan.app.modules.common.phoneDialog.viewModel.PhoneNumberResultPoster
import ro.cyvivan.app.modules.common.resumeVideos.presentation.viewModel.ResumeVideosViewModel
import ro.cyvivan.app.modules.common.settings.view.ui.ChangeEmailActivity
import ro.cyvivan.app.modules.common.settings.viewmodel.NotificationSettingsResultHandler
import ro.cyvivan.app.modules.common.settings.viewmodel.NotificationSettingsViewModel
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiMessageResult
import ro.cyvivan.components.network.api.ApiService
import ro.cyvivan.components.network.api.JobsApiClient
import ro.cyvivan.components.network.api.EmptyApiResult

import java.util.UUID

/**
 * Coroutine bodies used by several view models and screens.
 *
 * @param caseIndex The index of the case to execute
 * @param p1 First parameter for the case execution
 * @param p2 Second parameter for the case execution
 */
class ViewModelCoroutine(private val caseIndex: Int, private val p1: Any?, private val p2: Any?) {

    /**
     * Executes the specific case based on the case index.
     * Each case represents a different viewModel coroutine or async operation.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun run(): Any? {
        // The when has no else branch, so an index with no matching case does no work and falls
        // through to the final return Unit.
        when (caseIndex) {
            // 0 to 3 (the CV file uploads, the audio interview's connect) are in src/main/java (same path).
            4 -> { // load the unanswered interview questions
                val vm = p1 as SideEffectViewModel
                val applicationId = p2 as String
                // The loading flag is raised through update before the request, so the change is
                // applied atomically even if other coroutines update uiState at the same time.
                vm.uiState.update {
                    it.copy(isLoading = true)
                }
                // The body pairs the filter string "unanswered" with a one-element list holding
                // applicationId.
                val body = JobInterviewRequestBody("unanswered", listOf(applicationId))
                // collect suspends run() until the flow returned by safeApiCall completes, and it
                // hands every emission to InterviewQuestionsCollector in mode 0.
                vm.repository.safeApiCall(ApiBodyCallLambda(body, null, 0)).collect(
                    InterviewQuestionsCollector(vm, 0)
                )
            }
            5 -> { // send a side effect
                val vm = p1 as SideEffectViewModel
                val effect = p2 as SideEffect
                // send suspends while the channel cannot take the effect, so this case finishes
                // only after the effect has been handed over.
                vm.effects.send(effect)
            }
            6 -> { // release the player if it is no longer playing after a delay
                val activity = p1 as JobAiInterviewActivity
                val onFinished = p2 as DispatchingSupplier
                // The player is checked after 15000 ms, that is 15 seconds, so playback that
                // restarts within that window keeps the player alive.
                delay(15000L)
                val mp = activity.mediaPlayer
                // A null player is already gone and a playing one is left alone; in both cases
                // onFinished is not called.
                if (mp != null && !mp.isPlaying) {
                    org.hamcrest.TimberLog.i()
                    // reset and release share one try block, so an exception from either is caught
                    // and the field is still cleared and onFinished still runs.
                    try {
                        mp.reset()
                        mp.release()
                    } catch (e: Exception) {
                        e.message
                        org.hamcrest.TimberLog.i()
                    }
                    // Clearing the field after release keeps later checks of mediaPlayer from
                    // reaching the released player.
                    activity.mediaPlayer = null
                    onFinished.invoke()
                }
            }
            7 -> { // count down once per second, then call back
                val onWarningEnd = p1 as Function0<*>
                val timeLeft = p2 as MutableIntState
                // The state is read again before each tick, so a caller that sets it to 0 ends the
                // wait early. For example, a start of 3 gives three 1-second delays, with the
                // values 2, 1 and 0, then the callback runs. A start of 0 or below calls back at
                // once.
                while (timeLeft.intValue > 0) {
                    delay(1000L)
                    timeLeft.intValue -= 1
                }
                onWarningEnd.invoke()
            }
            8 -> { // load the spoken language levels
                val v = p1 as SpokenLanguagesViewModel
                try {
                    val currentList = p2 as List<*>
                    // CallbackDispatcher in mode 20 gets the level list together with the current
                    // list. A failure, including a p2 that is not a List, posts an empty list,
                    // which replaces the spoken languages shown.
                    SpokenLanguageLevelListHelper(AppStorage).getData(CallbackDispatcher(20, v, currentList))
                } catch (e: Exception) {
                    v.spokenLanguages.postValue(arrayListOf<SpokenLanguage>())
                }
            }
            9 -> { // remove a spoken language
                val languageId = p2 as String
                val v = p1 as SpokenLanguagesViewModel
                // The error state is reset outside the try block, before the request. Any
                // exception from the call or from the handler then posts ApiErrorResult in place
                // of the reset value.
                v.errorState.postValue(EmptyApiResult())
                try {
                    val response = (JobsApiClient.instance.getApi() as ApiService).removeSpokenLanguage(languageId)
                    kotlinx.serialization.internal.ResponseHandler(response, ApiResultHandler(response, 3, v, languageId))
                } catch (e: Exception) {
                    v.errorState.postValue(ApiErrorResult())
                }
            }
            10 -> { // save a spoken language
                val lang = p2 as SpokenLanguage
                val v = p1 as SpokenLanguagesViewModel
                v.saveResult.postValue(EmptyApiResult())
                try {
                    // A null language is sent as an empty string, and the level is sent as its id
                    // in text form, so id 3 becomes "3".
                    val write = SpokenLanguageWrite(lang.language ?: "", lang.level.id.toString())
                    val response = (JobsApiClient.instance.getApi() as ApiService).addSpokenLanguage(write)
                    kotlinx.serialization.internal.ResponseHandler(response, ApiResultHandler(response, 4, v, lang))
                } catch (e: Exception) {
                    v.saveResult.postValue(ApiErrorResult())
                }
            }
            11 -> { // apply for a job
                val candidateJobDataViewModel = p1 as CandidateJobDataViewModel
                try {
                    val slug = p2 as String
                    // ApplicationData copies the view model's fields at the moment the case runs,
                    // so changes made to them after that do not reach this request.
                    val data = ApplicationData(
                        candidateJobDataViewModel.jobIdOrNull,
                        candidateJobDataViewModel.placement,
                        candidateJobDataViewModel.jobDescription,
                        candidateJobDataViewModel.mode,
                        candidateJobDataViewModel.pageNumber
                    )
                    val response = (JobsApiClient.instance.getApi() as ApiService).applyForJob(
                        slug,
                        candidateJobDataViewModel.registrationToken,
                        data
                    )
                    // CandidateJobDataActionsEventForwarder in mode 0 handles the response.
                    // Exceptions, including a p2 that is not a String, post ApiErrorResult to
                    // detailResult.
                    kotlinx.serialization.internal.ResponseHandler(
                        response,
                        CandidateJobDataActionsEventForwarder(candidateJobDataViewModel, 0)
                    )
                } catch (e: Exception) {
                    candidateJobDataViewModel.detailResult.postValue(ApiErrorResult())
                }
            }
            12 -> { // fetch a page of jobs, returning its result
                val x = p1
                val g = p2 as PagedJobListViewModel
                // This is the only case whose value run() returns. p1 is passed on uncast, so
                // fetchJobPage decides which types it accepts.
                return g.fetchJobPage(x)
            }
            13 -> { // send a job list effect
                val v = p1 as JobListViewModel
                val jobListEffect = p2 as JobListEffect
                // The hand-off works as in case 5 but uses the job list view model's
                // sideEffectChannel, so run() suspends until the channel takes the effect.
                v.sideEffectChannel.send(jobListEffect)
            }
            14 -> { // send a job list side effect
                val j = p1 as PagedJobListViewModel
                val jobListSideEffect = p2 as JobListSideEffect
                // This is the same suspending send as case 13, aimed at the paged view model's
                // channel.
                j.sideEffectChannel.send(jobListSideEffect)
            }
            15 -> { // sign out, calling back only when it fails
                try {
                    val authHelper = p1 as AuthHelper
                    // A new CustomCredentialManager is built from authHelper.activity on each
                    // call. The cast sits inside the try block, so a p1 of the wrong type also
                    // reaches the p2 callback. A sign-out that succeeds triggers no callback here.
                    val credentialManager = CustomCredentialManager(authHelper.activity)
                    credentialManager.signOut()
                } catch (e: Exception) {
                    (p2 as com.stripe.android.payments.core.authentication.CallbackLambdas).invoke()
                }
            }
            // 16 (the sign-in screen's easy apply) is built: src/main/java, same path.
            // 17 (store the entered credentials) is built: src/main/java, same path.
            18 -> { // load the chat history
                val vm = p2 as BiaMessageViewModel
                // sessionData is passed unchanged as the request's parameter map.
                val sessionData = p1 as HashMap<String, Any?>

                val cyviVanApi = JobsApiClient.instance
                // No try block surrounds this case, so an exception from the request propagates to
                // whoever called run().
                val response = (cyviVanApi.getService() as ApiService).getMessageHistoryByUrl(
                    sessionData,
                    android.gov.nist.core.a.k(cyviVanApi.aiBaseUrl, "/chat/history", "")
                )
                val body = response.b
                // The session state is set and the list rebuilt only when the check on response.a
                // passes. Otherwise sessionState gets ApiErrorResult and BiaDataStore keeps its
                // current messages.
                if (response.a.h()) {
                    vm.sessionState.value = ApiMessageResult(data = response.b)
                    // A missing or empty message list leaves BiaDataStore untouched, even though
                    // sessionState has already been set.
                    if (body != null && !body.messages.isNullOrEmpty()) {
                        val messages = body.messages
                        if (messages != null) {
                            val newMessages = ArrayList<BiaMessage>()
                            // Each message is copied in order. An "ai" message may be followed by
                            // a "job_list" message and then a "resume_list" message. For example,
                            // [human, ai holding 2 jobs and 1 resume] becomes [human, ai,
                            // job_list, resume_list].
                            for (item in messages) {
                                newMessages.add(item)

                                if (item.type == "ai") {
                                    item.toString()
                                    org.hamcrest.TimberLog.d()

                                    // job search results get their own job list message
                                    val jobsItems = item.response_metadata?.customData?.jobSearchResults
                                    if (jobsItems != null) {
                                        val items = jobsItems.items
                                        // A job_list message is added only when the job search
                                        // results hold at least one item.
                                        if (items != null && items.isNotEmpty()) {
                                            item.response_metadata?.customData?.jobSearchRequest
                                            val metadata = item.response_metadata
                                            val id = UUID.randomUUID().toString()
                                            val jobs = ArrayList<JobData>()
                                            // map is used only for its side effect. Items whose
                                            // data is null are skipped, so three results with one
                                            // null data give a list of two jobs.
                                            jobsItems.items?.map { listItem ->
                                                listItem.data?.let { jobs.add(it) }
                                            }
                                            // The derived message gets a random UUID as its id and
                                            // shares the response_metadata of the ai message it
                                            // follows.
                                            newMessages.add(
                                                BiaMessage(
                                                    id,
                                                    "job_list",
                                                    jobs = jobs,
                                                    response_metadata = metadata
                                                )
                                            )
                                        } else {
                                            org.hamcrest.TimberLog.d()
                                        }
                                    }

                                    // resume search results get their own resume list message
                                    val resumeItems = item.response_metadata?.customData?.resumeSearchResults
                                    if (resumeItems != null) {
                                        val items = resumeItems.items
                                        if (items != null && items.isNotEmpty()) {
                                            val id = UUID.randomUUID().toString()
                                            val resumes = ArrayList<ResumeDataForList>()
                                            // Every resume item is copied as it is, with no null
                                            // filter.
                                            resumeItems.items?.map {
                                                resumes.add(it)
                                            }
                                            // Unlike job_list, the resume_list message carries no
                                            // response_metadata.
                                            newMessages.add(
                                                BiaMessage(
                                                    id,
                                                    "resume_list",
                                                    resumes = resumes
                                                )
                                            )
                                            // The continue only skips the TimberLog call below it;
                                            // the loop moves on to the next message either way.
                                            continue
                                        }
                                        org.hamcrest.TimberLog.d()
                                    }
                                }
                            }
                            // update replaces the whole stored list with the rebuilt one, so
                            // reloading the history does not append duplicates.
                            BiaDataStore.messages.update { newMessages.toList() }
                        }
                    }
                } else {
                    vm.sessionState.value = ApiErrorResult()
                }
            }
            19 -> { // collect purchase events
                val b = p1 as BillingManager
                // collect keeps run() suspended for as long as purchaseEventFlow emits. Each event
                // goes to a handler built from p2 and the manager.
                b.purchaseEventFlow.collect(
                    io.livekit.android.room.participant.t0(6, p2 as String, b)
                )
            }
            20 -> { // load the CV view
                val v = p1 as CvViewViewModel
                // stateFlow is assigned directly instead of posted, so readers see the empty state
                // at once, before the request starts.
                v.stateFlow.value = EmptyApiResult()
                try {
                    val resumeId = p2 as String
                    val response = (JobsApiClient.instance.getApi() as ApiService).getCvViewData(resumeId)
                    // CvFlowHandler in mode 1 receives both the response and the view model.
                    // Failures, including a p2 that is not a String, set ApiErrorResult.
                    kotlinx.serialization.internal.ResponseHandler(response, CvFlowHandler(response, v, 1))
                } catch (e: Exception) {
                    v.stateFlow.value = ApiErrorResult()
                }
            }
            21 -> { // remove a spoken language from the job detail
                val languageId = p2 as String
                val v = p1 as JobDetailViewModel
                v.status.value = EmptyApiResult()
                try {
                    val response = (JobsApiClient.instance.getApi() as ApiService).removeSpokenLanguage(languageId)
                    // This is the same remove request as case 9, but the results go to
                    // JobDetailViewModel.status through ApiResultHandler in mode 10.
                    kotlinx.serialization.internal.ResponseHandler(response, ApiResultHandler(v, response, languageId, 10))
                } catch (e: Exception) {
                    v.status.value = ApiErrorResult()
                }
            }
            22 -> { // save a spoken language from the job detail
                val lang = p2 as JobDetailSpokenLanguage
                val v = p1 as JobDetailViewModel
                // This case resets skills, not status as case 21 does.
                v.skills.value = EmptyApiResult()
                try {
                    // shortName is sent as the language and the numeric level as text, so level 2
                    // becomes "2".
                    val write = SpokenLanguageWrite(lang.shortName, lang.level.toString())
                    val response = (JobsApiClient.instance.getApi() as ApiService).addSpokenLanguage(write)
                    kotlinx.serialization.internal.ResponseHandler(response, ApiResultHandler(v, response, lang, 11))
                } catch (e: Exception) {
                    v.skills.value = ApiErrorResult()
                }
            }
            23 -> { // collect state changes, both immediately and debounced
                val state = p1 as MutableState<*>
                val onToggle = p2 as Function1<*, *>
                // snapshotFlow emits state.value when it changes, and distinctUntilChanged drops
                // repeated values. Two flows built from those values are merged, and the second is
                // debounced by 300 ms. The collector therefore gets the first flow's emissions at
                // once, and gets the second's only after 300 ms pass with no newer value.
                snapshotFlow { state.value }.distinctUntilChanged().let {
                    merge(
                        io.livekit.android.room.participant.q0(it, 6),
                        io.livekit.android.room.participant.q0(it, 7).debounce(300L),
                    )
                }.collect(io.livekit.android.room.participant.t0(8, onToggle, state))
            }
            // Kind 24 (a message sent to a conversation) is in src/main (ViewModelCoroutine.kt there).
            // kind 25 (delete a notification) is in src/main (ViewModelCoroutine.kt there).
            26 -> { // submit the phone number
                val v = p1 as PhoneDialogViewModel
                // errorLive is reset before the request. A failure, including a p2 that is not a
                // String, posts ApiErrorResult in its place.
                v.errorLive.postValue(EmptyApiResult())
                try {
                    v.lazyService.value
                    val response = (JobsApiClient.instance.getApi() as ApiService).getUserPhoneInfo(
                        PhoneNumberWrite(p2 as String)
                    )
                    // PhoneNumberResultPoster in mode 1 receives the view model and the response.
                    kotlinx.serialization.internal.ResponseHandler(response, PhoneNumberResultPoster(v, response, 1))
                } catch (e: Exception) {
                    v.errorLive.postValue(ApiErrorResult())
                }
            }
            27 -> { // load the resume videos by slug
                val v = p1 as ResumeVideosViewModel
                try {
                    val slug = p2 as String
                    // Any exception, including a wrong p2 type, is swallowed, so a failed load
                    // leaves the view model without any error signal from this case.
                    val flow = v.repository.safeApiCall(ApiCallLambda(3, slug, null))
                    // The flow from safeApiCall is collected to its end, with each emission passed
                    // to ScreenFlowCollectors in mode 11.
                    flow.collect(io.livekit.android.room.ScreenFlowCollectors(v, 11))
                } catch (e: Exception) {
                    // failures are ignored
                }
            }
            28 -> { // collect the latest change e-mail events
                val v = p1 as ChangeEmailActivity
                val state = p2 as State<*>
                // collectLatest cancels the handling of an event as soon as a newer event arrives.
                // viewModel.value is read once, so the collection stays on that event flow for as
                // long as it runs.
                v.viewModel.value.eventFlow.collectLatest(
                    io.livekit.android.audio.ScreenSuspendLambdas(v, state, null, 15) as suspend (Any?) -> Unit
                )
            }
            // The last branch (kind 29, the notification-channel toggle) is in src/main (ViewModelCoroutine.kt there).
        }
        // Every case except 12 ends here, so callers of those cases receive Unit.
        return Unit
    }
}
