/*
 * Runs the candidate's AI video interview as one immutable view state in a StateFlow, with one-off
 * UiEvents sent through a SharedFlow. handleIntent changes that state with copy updates for each
 * ContractEvent. For each question, StartInterview or prepareQuestion set the preparing phase, and
 * a 20 second countdown leads to StartRecording, which starts a 60 second recording countdown.
 * StopRecording or NextQuestionIntent then set the UPLOADING phase and pass the next index to
 * checkers that run in viewModelScope. Each finished recording gets a fresh upload id, registered
 * in pendingUploads with a CompletableDeferred that completes once the upload call on the IO
 * dispatcher returns. The questions list, currentIndex and currentQuestionId are shared by the
 * handlers and the launched coroutines, and SwitchJob and SkipJob replace them with another job's
 * questions.
 */
package ro.cyvivan.app.modules.candidate.jobAiInterview.viewModel

import android.content.ContentResolver

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.android.volley.VideoUploadServiceManager

import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import org.hamcrest.TimberLog

import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.compose.util.UiText
import ro.cyvivan.app.components.util.AiInterviewCountdownTimer
import ro.cyvivan.app.entity.openapi.QuestionItem
import ro.cyvivan.app.modules.candidate.jobAiInterview.contract.InterviewPhase
import ro.cyvivan.app.modules.candidate.jobAiInterview.contract.JobAiInterviewViewState
import ro.cyvivan.app.modules.candidate.jobAiInterview.contract.CameraError
import ro.cyvivan.app.modules.candidate.jobAiInterview.contract.InterviewAction
import ro.cyvivan.app.modules.candidate.jobAiInterview.contract.PermissionsGranted
import ro.cyvivan.app.modules.candidate.jobAiInterview.contract.NextQuestionIntent
import ro.cyvivan.app.modules.candidate.jobAiInterview.contract.VideoRecordingFinished
import ro.cyvivan.app.modules.candidate.jobAiInterview.contract.ContractEvent
import ro.cyvivan.app.modules.candidate.jobAiInterview.contract.UiEvent
import ro.cyvivan.app.components.helpers.MediaHelper

/**
 * mode is passed unchanged to startJobInterviewUpload with every recorded answer, together with
 * that answer's upload id and question id.
 */
class JobAiInterviewViewModel(
    val interviewRepository: com.nimbusds.jose.shaded.gson.internal.AppRepository,
    val videoUploadServiceManager: VideoUploadServiceManager,
    val mode: Int,
    contentResolver: ContentResolver,
) : ViewModel() {

    /**
     * Every change goes through update with copy, which retries on the latest value, so timer
     * callbacks and coroutines that update at the same time do not overwrite each other's fields.
     */
    val _uiState = MutableStateFlow(
        JobAiInterviewViewState(
            isLoading = false,
            showInitialScreen = true,
            showVideoRecorder = false,
            showCompletionScreen = false,
            currentQuestion = "",
            showPreparationCountdown = false,
            preparationCountdownValue = 0,
            showRecordingCountdown = false,
            recordingCountdownValue = "00:30",
            recordingState = InterviewPhase.IDLE,
            errorMessage = null,
            currentQuestionIndex = 0,
            totalQuestions = 0,
            questionsList = emptyList(),
            nextButtonText = UiText.StringResource(R.string.ai_interview_next),
            tempVideoUri = null,
            lastGeneratedUploadId = null,
            startDirectlyToQuestions = false,
            isCameraPreviewActive = true,
            currentJobSlug = "",
            jobData = null,
            hasMoreJobsAvailable = false,
            skipToFinish = false,
        ),
    )
    val uiState: StateFlow<JobAiInterviewViewState> = _uiState.asStateFlow()

    /**
     * Created with no replay and no buffer, so an event emitted while nothing collects events is
     * dropped and is not delivered later.
     */
    val mutableEvents = MutableSharedFlow<UiEvent>()
    val events: SharedFlow<UiEvent> = mutableEvents.asSharedFlow()

    /**
     * The active job's questions, which SwitchJob and SkipJob replace. Every index lookup in this
     * class is guarded by a size check, so an index past the end gives empty text or id 0 instead
     * of throwing.
     */
    var questions: List<QuestionItem> = emptyList()
    /**
     * Set to the index of the question just answered when recording stops, and reset to 0 when the
     * job changes.
     */
    var currentIndex: Int = 0

    /**
     * Id of the question whose answer is being uploaded, 0 when the index is out of range or the
     * id is null. The upload coroutine reads it when it runs on IO, not when the recording
     * finished event arrives.
     */
    var currentQuestionId: Int = 0

    /**
     * The 20 second preparation countdown, replaced each time a new countdown starts and stopped
     * by cancelTimers.
     */
    var prepCountdownTimer: AiInterviewCountdownTimer? = null
    /**
     * The 60 second answer countdown, created by StartRecording and cancelled by most of the other
     * transitions.
     */
    var recordingCountdownTimer: AiInterviewCountdownTimer? = null

    /**
     * Maps each upload id to a deferred that completes with that id after the upload call returns.
     * The concurrent map lets coroutines on other dispatchers read it while handlers add or clear
     * entries.
     */
    val pendingUploads: ConcurrentHashMap<String, CompletableDeferred<Any?>> =
        ConcurrentHashMap()

    init {
        TimberLog.d()
        // Startup work runs in viewModelScope, so it is cancelled together with the view model.
        viewModelScope.launch(block = JobAiInterviewCoroutine(0, null, this))
    }

    fun onRecordingTimerFinished() {
        TimberLog.d()
        viewModelScope.launch(block = JobAiInterviewCoroutine(2, null, this))
    }

    /**
     * Cancels both timers before the bounds check, so a call with an index past the end still
     * stops any countdown and then returns false without changing state. With 3 questions, index 2
     * shows the end label and index 3 returns false.
     */
    fun prepareQuestion(index: Int): Boolean {
        cancelTimers()
        val size = questions.size
        if (index >= size) {
            return false
        }
        val questionText = getQuestionText(index)
        val isLastQuestion = index == size - 1
        _uiState.update {
            it.copy(
                currentQuestion = questionText,
                showPreparationCountdown = true,
                preparationCountdownValue = 20,
                showRecordingCountdown = false,
                recordingCountdownValue = "01:00",
                recordingState = InterviewPhase.PREPARING_COUNTDOWN,
                currentQuestionIndex = index,
                nextButtonText = UiText.StringResource(if (isLastQuestion) R.string.ai_interview_end else R.string.ai_interview_next),
                tempVideoUri = null,
            )
        }
        // This is launched only after the state already shows the new question text and the
        // preparing phase.
        viewModelScope.launch(block = JobAiInterviewCoroutine(14, null, this))
        return true
    }

    /**
     * Starts a fresh 20 second preparation countdown that ticks every second. The recording
     * countdown is cancelled first, so only one countdown drives the screen.
     */
    fun startAnswerCountdown() {
        TimberLog.d()
        recordingCountdownTimer?.cancel()
        _uiState.update {
            it.copy(
                showPreparationCountdown = true,
                preparationCountdownValue = 20,
                showRecordingCountdown = false,
                recordingCountdownValue = "01:00",
                recordingState = InterviewPhase.COUNTDOWN_20_SEC,
            )
        }
        // The previous preparation timer is cancelled before it is replaced, so a second call does
        // not leave the earlier timer ticking and firing its finish callback.
        prepCountdownTimer?.cancel()
        prepCountdownTimer = AiInterviewCountdownTimer(
            20000L,
            1000L,
            TimerUpdater(this, 1),
            InterviewContractCallback(this, 1),
        )
        prepCountdownTimer?.start()
    }

    /**
     * Object intents are matched by equality and data-carrying intents by type. Only the first
     * matching branch runs, and an intent that matches none is ignored.
     */
    fun handleIntent(intent: ContractEvent) {
        when {
            intent == InterviewAction.StartInterview -> {
                // Cancelling first keeps a countdown left over from an earlier attempt from firing
                // into the new interview.
                cancelTimers()
                val firstQ = getQuestionText(0)
                // The video recorder is shown only while the camera preview flag is set. The end
                // label is used when totalQuestions is exactly 1, and preparationCountdownValue
                // keeps its previous value here.
                _uiState.update {
                    it.copy(
                        showInitialScreen = false,
                        showVideoRecorder = it.isCameraPreviewActive,
                        currentQuestion = firstQ,
                        showPreparationCountdown = true,
                        recordingState = InterviewPhase.PREPARING_COUNTDOWN,
                        currentQuestionIndex = 0,
                        nextButtonText = UiText.StringResource(if (_uiState.value.totalQuestions == 1) R.string.ai_interview_end else R.string.ai_interview_next),
                    )
                }
                viewModelScope.launch(block = JobAiInterviewCoroutine(8, null, this))
            }

            intent == InterviewAction.PreparationFinished -> {
                TimberLog.d()
                _uiState.update {
                    it.copy(
                        isLoading = false,
                        showPreparationCountdown = true,
                        preparationCountdownValue = 20,
                        showRecordingCountdown = false,
                        recordingState = InterviewPhase.COUNTDOWN_20_SEC,
                    )
                }
                // Only the recording countdown is cancelled here, and the preparation timer is
                // left as it is.
                recordingCountdownTimer?.cancel()
            }

            intent is PermissionsGranted -> {
                // A granted result changes nothing. Only a refusal sets the error and emits a
                // camera permission event.
                if (!intent.granted) {
                    _uiState.update {
                        it.copy(
                            isLoading = false,
                            errorMessage = "Permissions not granted. Cannot proceed.",
                        )
                    }
                    viewModelScope.launch { CameraPermissionErrorEmitter(this@JobAiInterviewViewModel).emit() }
                }
            }

            intent is VideoRecordingFinished -> {
                val videoUri = intent.videoUri
                val context = intent.context

                TimberLog.d()

                try {
                    // A new random id for every recording means each answer has its own key in
                    // pendingUploads.
                    val uploadId = UUID.randomUUID().toString()
                    TimberLog.d()

                    // The state holds only the latest uri and id, while ids from earlier answers
                    // stay in pendingUploads until they are cleared.
                    _uiState.update {
                        it.copy(
                            tempVideoUri = videoUri,
                            lastGeneratedUploadId = uploadId,
                        )
                    }

                    val completion = CompletableDeferred<Any?>()
                    // The deferred is registered before the upload is launched, so a checker that
                    // looks up this id finds an entry even before the upload starts.
                    pendingUploads[uploadId] = completion
                    TimberLog.d()

                    // The extension lookup and the upload call both run on the IO dispatcher, and
                    // the extension falls back to "mp4" when the helper returns null.
                    viewModelScope.launch(Dispatchers.IO) {
                        // The answer goes to the upload service, under this upload's id, as the
                        // answer to the question just ended.
                        videoUploadServiceManager.startJobInterviewUpload(
                            videoUri, mode, uploadId, currentQuestionId,
                            MediaHelper.getFileExtension(context, videoUri) ?: "mp4",
                        )
                        completion.complete(uploadId)
                    }
                } catch (e: Exception) {
                    TimberLog.d()
                    _uiState.update {
                        it.copy(
                            isLoading = false,
                            errorMessage = "Error processing video: ${e.message}",
                        )
                    }
                }
            }

            intent == InterviewAction.StartRecording -> {
                TimberLog.d()
                // Cancelling the preparation timer here keeps its finish callback from firing
                // while the answer is being recorded.
                prepCountdownTimer?.cancel()
                _uiState.update {
                    it.copy(
                        isLoading = false,
                        showPreparationCountdown = false,
                        preparationCountdownValue = 0,
                        showRecordingCountdown = true,
                        recordingState = InterviewPhase.RECORDING_60_SEC,
                    )
                }
                TimberLog.d()

                recordingCountdownTimer?.cancel()
                // The recording countdown runs for 60 seconds and ticks every second.
                recordingCountdownTimer = AiInterviewCountdownTimer(
                    60000L,
                    1000L,
                    TimerUpdater(this, 0),
                    InterviewContractCallback(this, 0),
                )
                recordingCountdownTimer?.start()

                viewModelScope.launch(block = JobAiInterviewCoroutine(6, null, this))
            }

            intent == InterviewAction.StopRecording -> {
                TimberLog.d()
                cancelTimers()
                // The answered index comes from the view state rather than currentIndex, which is
                // only updated on this line's path. When answering question 2 of 3, oldIndex is 1,
                // nextIdx is 2 and totalQs is 3.
                val oldIndex = _uiState.value.currentQuestionIndex
                val totalQs = questions.size
                val nextIdx = oldIndex + 1
                currentIndex = oldIndex
                getQuestionText(oldIndex)
                // For oldIndex 1, this takes questions[1].questionId, or 0 if that id is null. An
                // index past the end also gives 0.
                currentQuestionId =
                    if (oldIndex < questions.size) questions[oldIndex].questionId ?: 0 else 0
                TimberLog.d()
                _uiState.update {
                    it.copy(
                        showRecordingCountdown = false,
                        recordingCountdownValue = "01:00",
                        recordingState = InterviewPhase.UPLOADING,
                    )
                }
                // The checker receives the next index and the question count, as they were before
                // any later job change.
                viewModelScope.launch { UploadCompletionChecker(this@JobAiInterviewViewModel, nextIdx, totalQs).check() }
            }

            intent == InterviewAction.CloseInterview -> {
                viewModelScope.launch(block = JobAiInterviewCoroutine(5, null, this))
            }

            intent is CameraError -> {
                val errMessage = intent.message
                TimberLog.i()
                _uiState.update {
                    it.copy(
                        isLoading = false,
                        recordingState = InterviewPhase.ERROR,
                        errorMessage = errMessage,
                    )
                }
                viewModelScope.launch(block = JobAiInterviewCoroutine(3, null, this))
            }

            // This follows the same steps as StopRecording, but the wait checker receives only the
            // next index and not the question total.
            intent == NextQuestionIntent -> {
                TimberLog.d()
                cancelTimers()
                val oldIndex = _uiState.value.currentQuestionIndex
                val nextIdx = oldIndex + 1
                currentIndex = oldIndex
                getQuestionText(oldIndex)
                currentQuestionId =
                    if (oldIndex < questions.size) questions[oldIndex].questionId ?: 0 else 0
                TimberLog.d()
                _uiState.update {
                    it.copy(
                        showRecordingCountdown = false,
                        recordingCountdownValue = "01:00",
                        recordingState = InterviewPhase.UPLOADING,
                    )
                }
                viewModelScope.launch { UploadWaitChecker(this@JobAiInterviewViewModel, nextIdx).check() }
            }

            intent == InterviewAction.CameraReady -> {
                TimberLog.d()
                // Only the phases at ordinals 1 and 6 restart the 20 second countdown
                val phaseOrdinal = _uiState.value.recordingState.ordinal
                if (phaseOrdinal != 1 && phaseOrdinal != 6) {
                    TimberLog.d()
                } else {
                    TimberLog.d()
                    _uiState.update {
                        it.copy(preparationCountdownValue = 20)
                    }
                    viewModelScope.launch(block = JobAiInterviewCoroutine(4, null, this))
                }
                // isLoading is cleared on both paths, whether or not the countdown restarts.
                _uiState.update { it.copy(isLoading = false) }
            }

            intent == InterviewAction.SwitchJob -> {
                TimberLog.d()
                val currentState = _uiState.value
                // Picks the first other job that has questions and drops the active job from
                // questionsList. With A active and B and C both having questions, B becomes
                // active, the list becomes [B, C], and hasMoreJobsAvailable stays true because of
                // C.
                if (currentState.hasMoreJobsAvailable) {
                    val activeSlug = currentState.currentJobSlug
                    val allSources = currentState.questionsList
                    val nextPair =
                        allSources.firstOrNull { it.jobSlug != activeSlug && !it.questions.isNullOrEmpty() }

                    if (nextPair != null) {
                        val updatedSources =
                            allSources.filter { it.jobSlug != activeSlug }
                        val nextQs = nextPair.questions ?: emptyList()
                        TimberLog.d()
                        questions = nextQs
                        currentIndex = 0
                        currentQuestionId = 0
                        cancelTimers()
                        // Clearing the map stops tracking the previous job's uploads, so their ids
                        // are no longer found by the checkers.
                        pendingUploads.clear()

                        val introText = if (nextQs.isEmpty()) {
                            ""
                        } else {
                            val candidate = nextQs.getOrNull(0)
                            candidate?.question ?: ""
                        }
                        _uiState.update {
                            it.copy(
                                isLoading = false,
                                showInitialScreen = true,
                                showVideoRecorder = false,
                                showCompletionScreen = false,
                                currentQuestion = introText,
                                showPreparationCountdown = false,
                                preparationCountdownValue = 0,
                                showRecordingCountdown = false,
                                recordingCountdownValue = "01:00",
                                recordingState = InterviewPhase.IDLE,
                                errorMessage = null,
                                currentQuestionIndex = 0,
                                totalQuestions = nextQs.size,
                                questionsList = updatedSources,
                                nextButtonText = UiText.StringResource(if (nextQs.size == 1) R.string.ai_interview_end else R.string.ai_interview_next),
                                tempVideoUri = null,
                                lastGeneratedUploadId = null,
                                startDirectlyToQuestions = false,
                                currentJobSlug = nextPair.jobSlug ?: "",
                                jobData = null,
                                hasMoreJobsAvailable = updatedSources.any { it.jobSlug != nextPair.jobSlug && !it.questions.isNullOrEmpty() },
                                skipToFinish = false,
                            )
                        }
                        // Runs after the state already holds the new job's questions and slug.
                        refreshState()
                    } else {
                        // This path runs when the flag is set but no other job has questions.
                        viewModelScope.launch(block = JobAiInterviewCoroutine(9, null, this))
                    }
                } else {
                    // This path runs when hasMoreJobsAvailable is false.
                    viewModelScope.launch(block = JobAiInterviewCoroutine(10, null, this))
                }
            }

            intent == InterviewAction.SkipJob -> {
                TimberLog.d()
                val activeSlug = _uiState.value.currentJobSlug
                val allSources = _uiState.value.questionsList
                // With A active and B, C and D having questions, B is skipped and C becomes
                // active. Only B is removed from questionsList, so A stays, and
                // hasMoreJobsAvailable is true because of A and D. With only B available, nextPair
                // is null and the else branch runs.
                val otherJobs = allSources.filter {
                    it.jobSlug != activeSlug && !it.questions.isNullOrEmpty()
                }
                // The first other job is skipped and the one after it becomes active
                val nextPair = otherJobs.getOrNull(1)

                if (nextPair != null) {
                    val skippedJob = otherJobs[0]

                    val updatedSources =
                        allSources.filter { it.jobSlug != skippedJob.jobSlug }
                    val nextQs = nextPair.questions ?: emptyList()
                    TimberLog.d()
                    questions = nextQs
                    currentIndex = 0
                    currentQuestionId = 0
                    cancelTimers()
                    pendingUploads.clear()

                    val introText = if (nextQs.isEmpty()) {
                        ""
                    } else {
                        val candidate = nextQs.getOrNull(0)
                        candidate?.question ?: ""
                    }
                    _uiState.update {
                        it.copy(
                            isLoading = false,
                            showInitialScreen = true,
                            showVideoRecorder = false,
                            showCompletionScreen = false,
                            currentQuestion = introText,
                            showPreparationCountdown = false,
                            preparationCountdownValue = 0,
                            showRecordingCountdown = false,
                            recordingCountdownValue = "01:00",
                            recordingState = InterviewPhase.IDLE,
                            errorMessage = null,
                            currentQuestionIndex = 0,
                            totalQuestions = nextQs.size,
                            questionsList = updatedSources,
                            nextButtonText = UiText.StringResource(if (nextQs.size == 1) R.string.ai_interview_end else R.string.ai_interview_next),
                            tempVideoUri = null,
                            lastGeneratedUploadId = null,
                            startDirectlyToQuestions = false,
                            currentJobSlug = nextPair.jobSlug ?: "",
                            jobData = null,
                            hasMoreJobsAvailable = updatedSources.any {
                                it.jobSlug != nextPair.jobSlug && !it.questions.isNullOrEmpty()
                            },
                            skipToFinish = false,
                        )
                    }
                    refreshState()
                } else {
                    TimberLog.d()
                    // This path is taken when fewer than two other jobs have questions.
                    viewModelScope.launch(block = JobAiInterviewCoroutine(7, null, this))
                }
            }
        }
    }

    /**
     * Null timers are skipped, and each cancelled timer stays referenced until a new countdown
     * replaces it.
     */
    fun cancelTimers() {
        prepCountdownTimer?.cancel()
        recordingCountdownTimer?.cancel()
    }

    /**
     * Both timers are stopped before clearing, so their callbacks, which hold this view model, do
     * not keep updating it after it is cleared.
     */
    override fun onCleared() {
        cancelTimers()
        super.onCleared()
    }

    /**
     * Returns an empty string when the index is past the end or the question text is null.
     */
    fun getQuestionText(index: Int): String {
        return if (index < questions.size) questions[index].question.orEmpty() else ""
    }

    /**
     * Runs as a coroutine in viewModelScope, so it finishes after this method has returned.
     */
    fun refreshState() {
        viewModelScope.launch(block = JobAiInterviewCoroutine(12, null, this))
    }

    /**
     * Only the flag is changed here. showVideoRecorder reads it again on StartInterview.
     */
    fun setSubmitting(value: Boolean) {
        _uiState.update { it.copy(isCameraPreviewActive = value) }
    }
}
