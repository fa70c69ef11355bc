package ro.cyvivan.app.modules.candidate.editCv.viewmodel

import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.activity.JobAudioInterviewActivity
import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.sideEffect.ConnectSideEffect
import ro.cyvivan.app.entity.company.GeneralData
import kotlinx.coroutines.delay
import ro.cyvivan.app.components.helpers.forCoroutine.SpokenLanguageLevelListHelper
import ro.cyvivan.app.components.storage.AppStorage
import ro.cyvivan.app.entity.candidate.SpokenLanguage
import java.util.UUID
import kotlinx.coroutines.flow.update
import ro.cyvivan.app.entity.JobData
import ro.cyvivan.app.entity.openapi.ApplicationData
import ro.cyvivan.app.entity.openapi.BiaMessage
import ro.cyvivan.app.modules.common.bia.dataSource.BiaDataStore
import ro.cyvivan.app.modules.common.bia.viewModel.BiaMessageViewModel
import ro.cyvivan.components.network.api.ApiMessageResult
import ro.cyvivan.app.entity.openapi.SpokenLanguageWrite
import ro.cyvivan.app.modules.candidate.jobApplyWizard.viewModel.SpokenLanguagesViewModel
import ro.cyvivan.app.entity.openapi.NotificationRead
import ro.cyvivan.app.modules.candidate.jobList.actions.viewModel.CandidateJobDataActionsEventForwarder
import ro.cyvivan.app.modules.candidate.jobList.actions.viewModel.CandidateJobDataViewModel
import ro.cyvivan.app.modules.common.notificationHistory.viewmodel.NotificationHistoryViewModel
import ro.cyvivan.app.components.auth.CustomCredentialManager
import ro.cyvivan.app.modules.common.auth.viewModel.ClearStateAction
import ro.cyvivan.app.modules.common.auth.viewModel.ResetPasswordViewModel
import ro.cyvivan.app.modules.common.auth.viewModel.LoginViewModel
import ro.cyvivan.app.modules.candidate.jobApplyWizard.compose.presentation.ui.activity.ActionDispatchFunction
import ro.cyvivan.app.modules.common.settings.viewmodel.NotificationSettingsResultHandler
import ro.cyvivan.app.modules.common.settings.viewmodel.NotificationSettingsViewModel
import ro.cyvivan.app.entity.openapi.FileUploadWrite
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiResponse
import ro.cyvivan.app.entity.openapi.ConversationRead
import ro.cyvivan.app.entity.openapi.MessageWrite
import ro.cyvivan.app.modules.common.messageList.viewmodel.MessageListPoster
import ro.cyvivan.app.modules.common.messageList.viewmodel.MessageThreadViewModel
import ro.cyvivan.components.network.api.EmptyApiResult
import ro.cyvivan.components.network.api.JobsApiClient

/**
 * Coroutine bodies shared by several view models, in the form their callers launch:
 * ViewModelCoroutine(p1, p2, continuation, kind). Only the CV file uploads (kinds 0 and 1), the audio interview's room connect (kinds 2 and 3), the apply wizard's countdown (kind 7) and
 * spoken languages (kinds 8-10), applying for a job (kind 11), the sign-in screen's easy apply (kind 16), storing the
 * entered credentials (kind 17), the Bia chat's history (kind 18),
 * the notification delete (kind 25) and the notification-channel toggle (kind 29, the last branch)
 * are here; the other kinds wait in src/pending (ViewModelCoroutine.kt there) until their view
 * models compile.
 */
@Suppress("UNCHECKED_CAST")
class ViewModelCoroutine(private val p1: Any?, private val p2: Any?, private val continuation: Any?, private val kind: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (kind == 0) { // upload a new resume file
            val v = p2 as CvFormViewModel
            // v is cast outside the try because the catch block needs it. A wrong type for p2
            // therefore throws to the caller, while a wrong type for p1 becomes an error
            // result.
            try {
                val resumeFile = p1 as FileUploadWrite
                val response = JobsApiClient.instance.getApi().uploadNewResume(resumeFile)
                kotlinx.serialization.internal.ResponseHandler(response, CvFormResultHandler(v, 5))
            } catch (e: Exception) {
                v.uploadResumeState.postValue(ApiErrorResult())
            }
            return
        }
        if (kind == 1) { // upload a resume to be parsed
            val v = p2 as CvFormViewModel
            // As in case 0, only the cast of p1 is covered by the catch.
            try {
                val resumeFile = p1 as okhttp3.MultipartBody.Part
                val response = JobsApiClient.instance.getApi().uploadResumeForParse(resumeFile)
                kotlinx.serialization.internal.ResponseHandler(response, CvFormResultHandler(v, 6))
            } catch (e: Exception) {
                v.parseResumeState.postValue(ApiErrorResult())
            }
            return
        }
        if (kind == 2) { // connect to the interview room
            val activity = p1 as JobAudioInterviewActivity
            val se = p2 as ConnectSideEffect
            activity.liveKit.connect(activity.applicationContext, se.livekitUrl, se.token)
            return
        }
        if (kind == 3) { // collect the latest side effects of the audio interview screen
            val activity = p2 as JobAudioInterviewActivity
            // collectLatest cancels the handling of a side effect as soon as a newer one arrives.
            activity.viewModel.effectFlow.collectLatest { side ->
                scope.launch { ViewModelCoroutine(activity, side, null, 2).invoke(this) }
            }
            return
        }
        if (kind == 25) { // delete a notification
            val n = p2 as NotificationRead
            val v = p1 as NotificationHistoryViewModel
            try {
                // The reset is posted inside the try. A failure posts an error result.
                v.resultState.postValue(EmptyApiResult())
                val response = JobsApiClient.instance.getApi().deleteNotification(
                    n.notificationId ?: ""
                )
                kotlinx.serialization.internal.ResponseHandler(response, CallbackDispatcher(response, 12, v, n))
            } catch (e: Exception) {
                v.resultState.postValue(ApiErrorResult())
            }
            return
        }
        if (kind == 7) { // count down once per second, then call back
            val onWarningEnd = p1 as Function0<*>
            val timeLeft = p2 as MutableIntState
            // The check comes before the delay, so a starting value of 0 or below calls back at
            // once. A start of 3 takes about three seconds, showing 2, 1 and 0 before the
            // callback.
            while (timeLeft.intValue > 0) {
                delay(1000L)
                timeLeft.intValue -= 1
            }
            onWarningEnd.invoke()
            return
        }
        if (kind == 8) { // load the spoken language levels
            val v = p1 as SpokenLanguagesViewModel
            try {
                val currentList = p2 as List<*>
                SpokenLanguageLevelListHelper(AppStorage).getData(ro.cyvivan.app.components.helpers.forCoroutine.CallbackDispatcher(20, v, currentList) as (ArrayList<GeneralData>) -> Unit)
            } catch (e: Exception) {
                v.spokenLanguages.postValue(arrayListOf<SpokenLanguage>())
            }
            return
        }
        if (kind == 9) { // remove a spoken language
            val languageId = p2 as String
            val v = p1 as SpokenLanguagesViewModel
            // The error state is cleared before each removal so an earlier error is not shown
            // again.
            v.errorState.postValue(EmptyApiResult())
            try {
                val response = JobsApiClient.instance.getApi().removeSpokenLanguage(languageId)
                kotlinx.serialization.internal.ResponseHandler(response, CallbackDispatcher(response, 3, v, languageId))
            } catch (e: Exception) {
                v.errorState.postValue(ApiErrorResult())
            }
            return
        }
        if (kind == 10) { // save a spoken language
            val lang = p2 as SpokenLanguage
            val v = p1 as SpokenLanguagesViewModel
            // The save result is reset first. A failure posts an error result.
            v.saveResult.postValue(EmptyApiResult())
            try {
                // A null language name is sent as an empty string. The level goes as the
                // string form of its id.
                val write = SpokenLanguageWrite(lang.language ?: "", lang.level.id.toString())
                val response = JobsApiClient.instance.getApi().addSpokenLanguage(write)
                kotlinx.serialization.internal.ResponseHandler(response, CallbackDispatcher(response, 4, v, lang))
            } catch (e: Exception) {
                v.saveResult.postValue(ApiErrorResult())
            }
            return
        }
        if (kind == 11) { // apply for a job
            val candidateJobDataViewModel = p1 as CandidateJobDataViewModel
            try {
                // The slug is cast inside the try, so a wrong type is reported through
                // detailResult as an error.
                val slug = p2 as String
                val data = ApplicationData(
                    candidateJobDataViewModel.jobIdOrNull,
                    candidateJobDataViewModel.placement,
                    candidateJobDataViewModel.jobDescription,
                    candidateJobDataViewModel.mode,
                    candidateJobDataViewModel.pageNumber
                )
                val response = JobsApiClient.instance.getApi().applyForJob(
                    slug,
                    candidateJobDataViewModel.registrationToken,
                    data
                )
                kotlinx.serialization.internal.ResponseHandler(
                    response,
                    CandidateJobDataActionsEventForwarder(candidateJobDataViewModel, 0)
                )
            } catch (e: Exception) {
                candidateJobDataViewModel.detailResult.postValue(ApiErrorResult())
            }
            return
        }
        if (kind == 24) { // send a message to the conversation
            val v = p1 as MessageThreadViewModel
            try {
                // Only the first parameter with id "slug" is used. A missing loading state,
                // empty params or no match give null.
                val slugValue = ((v.loadingState.value as ApiResponse<*>?)?.data as ConversationRead?)?.params?.firstOrNull { p -> p.id == "slug" }?.value
                // A null or blank slug is sent as an empty string.
                val slug = if (slugValue.isNullOrBlank()) "" else slugValue
                val response = JobsApiClient.instance.getApi().sendMessage(
                    slug,
                    MessageWrite(p2 as String)
                )
                kotlinx.serialization.internal.ResponseHandler(response, MessageListPoster(v, 1) as (Any?) -> Any?)
            } catch (e: Exception) {
                // A failure posts an error result.
                v.sendState.postValue(ApiErrorResult())
            }
            return
        }
        if (kind == 18) { // load the chat history
            val vm = p2 as BiaMessageViewModel
            val sessionData = p1 as HashMap<String, String>
            val cyviVanApi = JobsApiClient.instance
            try {
                val response = cyviVanApi.getApi().getMessageHistoryByUrl(sessionData, cyviVanApi.aiBaseUrl + "/chat/history")
                val body = response.body()
                if (response.isSuccessful) {
                    vm.sessionState.value = ApiMessageResult(null, body, null, null)
                    // A null or empty message list leaves BiaDataStore as it was, although
                    // sessionState already reports success.
                    val messages = body?.messages
                    if (!messages.isNullOrEmpty()) {
                        val newMessages = ArrayList<BiaMessage>()
                        // Every original message is kept in order. For an "ai" message, a
                        // "job_list" message may be inserted right after it.
                        for (item in messages) {
                            newMessages.add(item)
                            val jobsItems = item.response_metadata?.customData?.jobSearchResults
                            if (item.type == "ai" && !jobsItems?.items.isNullOrEmpty()) {
                                // Entries without data are dropped, so the list can be shorter
                                // than the result items.
                                val jobs = ArrayList<JobData>()
                                jobsItems?.items?.forEach { listItem -> listItem.data?.let { jobs.add(it) } }
                                newMessages.add(BiaMessage(UUID.randomUUID().toString(), "job_list", jobList = jobs, response_metadata = item.response_metadata))
                            }
                        }
                        // The whole stored list is replaced, so reloading never duplicates messages.
                        BiaDataStore.messages.update { newMessages.toList() }
                    }
                } else {
                    vm.sessionState.value = ApiErrorResult()
                }
            } catch (e: Exception) {
                vm.sessionState.value = ApiErrorResult()
            }
            return
        }
        if (kind == 16) { // apply with the pending e-mail
            val v = p1 as LoginViewModel
            // The state is reset to an empty result before the request, so observers see a
            // pending state until the handler or the catch block posts the outcome.
            v.passwordResetState.postValue(EmptyApiResult())
            try {
                // AuthActivity keeps the job's slug (its "job_slug" extra) in pendingEmail.
                val email = v.pendingEmail
                val data = ApplicationData(appType = 1)
                val requestBody = p2 as okhttp3.MultipartBody.Part
                val api = JobsApiClient.instance.getApi()
                // A null placement is sent as an empty string and a null appType as 0.
                val placement = data.placement ?: ""
                val appType = data.appType ?: 0
                val response = api.easyApplyForJob(email, placement, appType, requestBody)
                kotlinx.serialization.internal.ResponseHandler(response, ActionDispatchFunction(v, 21))
            } catch (e: Exception) {
                v.passwordResetState.postValue(ApiErrorResult())
            }
            return
        }
        if (kind == 17) { // store the entered credentials
            val signup = p2 as ResetPasswordViewModel
            val credentialManager = p1 as CustomCredentialManager
            credentialManager.storeCredential(
                signup.nameInput.value.orEmpty(),
                signup.passwordInput.value.orEmpty(),
                ClearStateAction(signup, 0) as () -> Unit,
                ClearStateAction(signup, 1) as () -> Unit
            )
            return
        }
        // update the notification settings: toggle channel p2 of the view model's setting type
        val v = p1 as NotificationSettingsViewModel
        // The settings state is reset before the request. p2 may be null and is passed through as
        // null (the whole setting is toggled).
        v.settingsLiveData.postValue(EmptyApiResult())
        try {
            val response = JobsApiClient.instance.getApi().toggleDisabledNotification(v.pageIndex, p2 as Int?)
            kotlinx.serialization.internal.ResponseHandler(response, NotificationSettingsResultHandler(v, response, 1) as (Any?) -> Any?)
        } catch (e: Exception) {
            v.settingsLiveData.postValue(ApiErrorResult(null, null, null, null, 15))
        }
    }
}
