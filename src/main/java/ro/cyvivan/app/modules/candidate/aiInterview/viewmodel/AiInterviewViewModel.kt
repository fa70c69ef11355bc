/*
 * Drives an interview where each question gets a preparation countdown, a 30-second recording and
 * an upload before the next question shows. processIntent is the single entry for UI intents: it
 * changes mutableUiState, which the screen reads through uiState, and it emits one-shot events on
 * eventFlow, either as bare AiInterviewEventKey values or as colon-joined strings. A usual cycle
 * runs from a prepare_start event, to the FeedbackAudioFinished intent, to
 * startPreparationCountdown, whose timer fires StartRecording, whose 30-second timer fires
 * FinishRecording. FinishRecording then waits for the upload that VideoRecordingFinished
 * registered in pendingUploads under the id it put in state. Question audio comes from a
 * text-to-speech request and is kept in audioCache, fetched one question ahead while recording.
 */
package ro.cyvivan.app.modules.candidate.aiInterview.viewmodel

import android.content.ContentResolver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.volley.VideoUploadServiceManager
import com.nimbusds.jose.shaded.gson.internal.AppRepository
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import org.hamcrest.TimberLog
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.compose.util.UiText
import ro.cyvivan.app.components.util.AiInterviewCountdownTimer
import ro.cyvivan.app.entity.openapi.AiInterviewQuestion
import ro.cyvivan.app.entity.openapi.AiQuestionAudioRequest
import ro.cyvivan.app.entity.openapi.AudioData
import ro.cyvivan.app.modules.candidate.aiInterview.contract.AiInterviewIntent
import ro.cyvivan.app.modules.candidate.aiInterview.contract.AiInterviewViewState
import ro.cyvivan.app.modules.candidate.aiInterview.contract.CameraError
import ro.cyvivan.app.modules.candidate.aiInterview.contract.ExitInterview
import ro.cyvivan.app.modules.candidate.aiInterview.contract.FeedbackAudioFinished
import ro.cyvivan.app.modules.candidate.aiInterview.contract.FinishRecording
import ro.cyvivan.app.modules.candidate.aiInterview.contract.InterviewPhase
import ro.cyvivan.app.modules.candidate.aiInterview.contract.MoveToNextQuestion
import ro.cyvivan.app.modules.candidate.aiInterview.contract.PermissionsGranted
import ro.cyvivan.app.modules.candidate.aiInterview.contract.RestartPreparationCountdown
import ro.cyvivan.app.modules.candidate.aiInterview.contract.StartQuestions
import ro.cyvivan.app.modules.candidate.aiInterview.contract.StartRecording
import ro.cyvivan.app.modules.candidate.aiInterview.contract.VideoRecordingFinished
import ro.cyvivan.app.components.helpers.MediaHelper
import ro.cyvivan.components.network.api.JobsApiClient
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * ViewModel for the AI interview screen.
 * 
 * Holds the UI state, handles intents that change it and emits
 * one-time events for the UI.
 */
class AiInterviewViewModel(
    private val interviewRepository: AppRepository,
    private val videoUploadServiceManager: VideoUploadServiceManager,
    internal val maxConcurrentUploads: Int,
    contentResolver: ContentResolver
) : ViewModel() {

    // Internal mutable state flow
    internal val mutableUiState = MutableStateFlow(
        AiInterviewViewState(
            false,
            true,
            false,
            "",
            false,
            0,
            false,
            "00:30",
            InterviewPhase.IDLE,
            null,
            0,
            0,
            emptyList(),
            UiText.StringResource(R.string.ai_interview_next),
            null,
            null,
            false,
            true
        )
    )

    // Public read-only state flow
    val uiState: StateFlow<AiInterviewViewState> = mutableUiState.asStateFlow()

    // Event flow for one-time events
    internal val mutableEventFlow = MutableSharedFlow<Any>()
    /**
     * Events go out with no replay and no buffer, so emit suspends until every current collector
     * takes the event, and an event emitted while nothing collects is dropped.
     */
    val eventFlow: SharedFlow<Any> = mutableEventFlow.asSharedFlow()

    // Deferreds of the pending uploads, keyed by their request id
    private val pendingUploads = ConcurrentHashMap<String, CompletableDeferred<Any?>>()

    // Upload id that a finished recording has already waited on
    private var lastAwaitedUploadId: String? = null

    // Text and type of the question that was answered last
    internal var currentQuestionText: String = ""
    internal var currentQuestionType: String = ""

    /**
     * Each start cancels the previous timer before replacing this reference; cancelTimers only
     * cancels and leaves the references in place.
     */
    private var prepareCountdownTimer: AiInterviewCountdownTimer? = null
    /**
     * Runs for 30 000 ms and on expiry calls processIntent(FinishRecording) itself, so running out
     * of time takes the same path as a FinishRecording intent.
     */
    private var recordingCountdownTimer: AiInterviewCountdownTimer? = null
    
    /**
     * Copy of the state's index taken when a recording is finished or skipped; the branches below
     * read the index from the state, not from this field.
     */
    internal var currentQuestionIndex = 0
    
    // Cache for preloaded audio data (question -> AudioData)
    private val audioCache = ConcurrentHashMap<String, AudioData>()

    /**
     * Processes user intents and updates the state accordingly.
     * 
     * @param intent The user intent to process
     */
    fun processIntent(intent: AiInterviewIntent) {
        // Each branch works on the current snapshot of mutableUiState; waiting and emitting happen
        // in viewModelScope coroutines, so processIntent itself never suspends.
        when (intent) {
            StartQuestions -> {
                cancelTimers()
                // With an empty questions list the current question becomes an empty string rather
                // than failing.
                val firstQuestionText = mutableUiState.value.questionsList.getOrNull(0)?.question ?: "" // Get first question text

                mutableUiState.update {
                    it.copy(
                        showInitialScreen = false,
                        showVideoRecorder = it.isCameraPreviewActive,
                        currentQuestion = firstQuestionText, // Set first question immediately
                        showPreparationCountdown = true,
                        recordingState = InterviewPhase.PREPARING_COUNTDOWN, // Set to preparation state
                        currentQuestionIndex = 0,
                        nextButtonText = UiText.StringResource(
                            if (it.questionsList.size == 1) {
                                // The end label shows from the start only for a single-question
                                // list: size 1 gives ai_interview_end, size 3 gives
                                // ai_interview_next.
                                R.string.ai_interview_end
                            } else {
                                R.string.ai_interview_next
                            }
                        )
                    )
                }

                // Notify UI that the preparation is starting
                viewModelScope.launch {
                    // No timer starts here; the preparation timer starts from
                    // startPreparationCountdown, which the FeedbackAudioFinished branch calls when
                    // the phase ordinal is 1 or 6.
                    mutableEventFlow.emit("${AiInterviewEventKey.PLAY_FEEDBACK_AUDIO}:prepare_start")
                }
            }

            FinishRecording -> {
                TimberLog.d()
                cancelTimers()

                // Index and total are taken before the upload wait below, so nextIndex stays fixed
                // even if the state changes while the upload runs.
                val currentIndex = mutableUiState.value.currentQuestionIndex
                val totalQuestions = mutableUiState.value.totalQuestions
                val nextIndex = currentIndex + 1

                // Store current question info
                currentQuestionIndex = currentIndex
                currentQuestionText = mutableUiState.value.questionsList.getOrNull(currentIndex)?.question ?: ""
                currentQuestionType = mutableUiState.value.questionsList.getOrNull(currentIndex)?.type ?: ""

                TimberLog.d()

                mutableUiState.update {
                    it.copy(
                        showRecordingCountdown = false,
                        recordingCountdownValue = "00:30",
                        recordingState = InterviewPhase.UPLOADING
                    )
                }

                // Wait for upload to complete before proceeding
                viewModelScope.launch {
                    // The same 10-minute limit applies twice: once to wait for a fresh upload id,
                    // then once per attempt to wait for that upload's deferred.
                    val uploadTimeoutMs = 600_000L
                    val uploadId = withTimeoutOrNull(uploadTimeoutMs) {
                        // StateFlow.first checks the current value before waiting, so if
                        // VideoRecordingFinished already published a new id this returns at once;
                        // otherwise it waits for an update whose id differs from the one the
                        // previous FinishRecording consumed.
                        mutableUiState.first {
                            it.lastGeneratedUploadId != null && it.lastGeneratedUploadId != lastAwaitedUploadId
                        }.lastGeneratedUploadId
                    }.orEmpty()
                    // On timeout uploadId is empty and lastAwaitedUploadId stays unchanged; the
                    // empty id has no entry in pendingUploads, which
                    // awaitUploadCompletionWithRetry treats as completed.
                    if (uploadId.isNotEmpty()) lastAwaitedUploadId = uploadId
                    val uploadCompleted = awaitUploadCompletionWithRetry(uploadId, timeoutMs = uploadTimeoutMs)

                    if (uploadCompleted) { // True if the upload completed
                        delay(1000)
                        // Worked example with 3 questions: finishing index 1 gives nextIndex 2,
                        // which is >= 3 - 1, so the button reads ai_interview_end; finishing index
                        // 2 gives nextIndex 3, which reaches totalQuestions and leads to
                        // INTERVIEW_COMPLETE.
                        mutableUiState.update {
                            it.copy(
                                currentQuestion = it.questionsList.getOrNull(nextIndex)?.question ?: "",
                                currentQuestionIndex = nextIndex,
                                showPreparationCountdown = true,
                                preparationCountdownValue = 10,
                                nextButtonText = UiText.StringResource(
                                    if (nextIndex >= totalQuestions - 1) R.string.ai_interview_end else R.string.ai_interview_next
                                ),
                                recordingState = InterviewPhase.PREPARING_COUNTDOWN,
                                tempVideoUri = null
                            )
                        }

                        // Past the last question the state has still been moved to
                        // PREPARING_COUNTDOWN with an empty current question, and the completion
                        // event follows after a further 500 ms.
                        if (nextIndex >= totalQuestions) {
                            delay(500)
                            // The completion event is a single string with colon-separated parts,
                            // which the collector has to split.
                            mutableEventFlow.emit("${AiInterviewEventKey.INTERVIEW_COMPLETE}:default:0:0")
                        } else {
                            mutableEventFlow.emit("${AiInterviewEventKey.PLAY_FEEDBACK_AUDIO}:prepare_start")
                        }

                        mutableUiState.update { it.copy(isLoading = false) }
                    } else {
                        // All retries exhausted
                        mutableUiState.update {
                            it.copy(
                                isLoading = false,
                                recordingState = InterviewPhase.ERROR,
                                errorMessage = "Upload failed after all retry attempts. Check your connection and try again."
                            )
                        }
                        // The upload error event is emitted as the key itself, not as a
                        // colon-joined string.
                        mutableEventFlow.emit(AiInterviewEventKey.UPLOADING_FINISHED_ERROR)
                    }
                }
            }

            is PermissionsGranted -> {
                // A grant changes nothing here; only a refusal sets the error message and emits
                // the permission error event.
                if (!intent.granted) {
                    mutableUiState.update {
                        it.copy(
                            isLoading = false,
                            errorMessage = "Permissions not granted. Cannot proceed."
                        )
                    }
                    viewModelScope.launch {
                        mutableEventFlow.emit(AiInterviewEventKey.CAMERA_PERMISSION_ERROR)
                    }
                }
            }

            is VideoRecordingFinished -> {
                val videoUri = intent.videoUri

                TimberLog.d()
                try {

                    // A fresh random id ties together this recording's state entry, its
                    // pendingUploads deferred and the upload service request.
                    val requestId = UUID.randomUUID().toString()

                    TimberLog.d()
                    // Publishing the id in state is what releases a FinishRecording coroutine
                    // waiting for a new lastGeneratedUploadId.
                    mutableUiState.update {
                        it.copy(
                            tempVideoUri = videoUri,
                            lastGeneratedUploadId = requestId
                        )
                    }

                    // Create a new deferred for this upload and store it
                    val deferred = CompletableDeferred<Any?>()
                    // The deferred is stored before the upload coroutine is launched, so it exists
                    // before anything can complete it.
                    pendingUploads[requestId] = deferred
                    TimberLog.d()

                    viewModelScope.launch(Dispatchers.IO) {
                        TimberLog.d()
                        // The recording goes to the upload service, under this request's id.
                        try {
                            // currentQuestionText and currentQuestionType are read when this IO
                            // coroutine runs, so the upload carries whatever FinishRecording or
                            // MoveToNextQuestion stored last. When MediaHelper gives no extension,
                            // mp4 is used.
                            videoUploadServiceManager.startProfileInterviewUpload(
                                requestId, videoUri, currentQuestionText, currentQuestionType, maxConcurrentUploads,
                                MediaHelper.getFileExtension(intent.context, videoUri) ?: "mp4"
                            )
                            // The deferred completes with the request id once
                            // startProfileInterviewUpload returns; an exception from that call
                            // completes it exceptionally, which awaitUploadCompletionWithRetry
                            // counts as a failed attempt.
                            deferred.complete(requestId)
                        } catch (e: Exception) {
                            TimberLog.e()
                            deferred.completeExceptionally(e)
                        }
                    }

                } catch (e: Exception) {
                    // Only failures raised before or while launching reach this catch; errors from
                    // the upload call itself go to the deferred.
                    TimberLog.e()

                    mutableUiState.update {
                        it.copy(
                            isLoading = false,
                            errorMessage = "Error processing video: ${e.message}"
                        )
                    }
                }
            }

            StartRecording -> {
                TimberLog.d()
                // Cancelling the preparation timer keeps its finish callback from firing
                // StartRecording a second time.
                prepareCountdownTimer?.cancel()
                mutableUiState.update {
                    it.copy(
                        isLoading = false,
                        showPreparationCountdown = false,
                        showRecordingCountdown = true,
                        recordingState = InterviewPhase.RECORDING_30_SEC
                    )
                }

                TimberLog.d()
                // The earlier recording timer is cancelled before a new one is created below, so
                // only one 30-second countdown can call FinishRecording.
                recordingCountdownTimer?.cancel()

                //  Start caching logic for the next question's audio
                val nextQuestionIndex = mutableUiState.value.currentQuestionIndex + 1
                val questions = mutableUiState.value.questionsList

                // Nothing is prefetched while recording the last question, or for a next question
                // with no text.
                if (nextQuestionIndex < questions.size) {
                    val nextQuestionText = questions[nextQuestionIndex].question ?: ""
                    if (nextQuestionText.isNotEmpty()) {
                        TimberLog.d()
                        preloadQuestionAudio(nextQuestionText)
                    }
                }

                recordingCountdownTimer = AiInterviewCountdownTimer(
                    30_000L,
                    1000L,
                    { remainingTime ->
                        val minutes = (remainingTime / 1000) / 60
                        // Worked example: a tick with 29 400 ms left gives 29 s, so minutes 0 and
                        // seconds 29 format as 00:29.
                        val seconds = (remainingTime / 1000) % 60
                        val formattedTime = String.format("%02d:%02d", minutes, seconds)
                        mutableUiState.update { it.copy(recordingCountdownValue = formattedTime) }
                    },
                    {
                        // On expiry the countdown shows 00:00 until FinishRecording resets it to
                        // 00:30.
                        mutableUiState.update {
                            it.copy(
                                recordingCountdownValue = "00:00",
                                showRecordingCountdown = false
                            )
                        }
                        processIntent(FinishRecording)
                    }
                ).also { it.start() }

                viewModelScope.launch {
                    // START_RECORDING is emitted only after the 30-second timer has started.
                    mutableEventFlow.emit(AiInterviewEventKey.START_RECORDING)
                }
            }

            MoveToNextQuestion -> {
                TimberLog.d()
                // Unlike FinishRecording, this branch waits for no upload; it only pauses one
                // second before moving on.
                cancelTimers()

                val currentIndex = mutableUiState.value.currentQuestionIndex
                val nextQuestionIndex = currentIndex + 1

                // Store current question info
                currentQuestionIndex = currentIndex
                currentQuestionText = mutableUiState.value.questionsList.getOrNull(currentIndex)?.question ?: ""
                currentQuestionType = mutableUiState.value.questionsList.getOrNull(currentIndex)?.type ?: ""

                TimberLog.d()

                mutableUiState.update {
                    it.copy(
                        showRecordingCountdown = false,
                        recordingCountdownValue = "00:30",
                        recordingState = InterviewPhase.UPLOADING
                    )
                }

                viewModelScope.launch {
                    // The total is read inside the coroutine, before the one-second pause.
                    val totalQuestions = mutableUiState.value.totalQuestions
                    delay(1000)
                    mutableUiState.update {
                        it.copy(currentQuestion = currentQuestionText)
                    }

                    // Past the last question, the question shown stays the one just left, the
                    // phase becomes COUNTDOWN_10_SEC, and the completion event goes out with no
                    // extra delay.
                    if (nextQuestionIndex >= totalQuestions) {
                        mutableUiState.update {
                            it.copy(
                                currentQuestion = currentQuestionText,
                                currentQuestionIndex = nextQuestionIndex,
                                showPreparationCountdown = true,
                                preparationCountdownValue = 10,
                                recordingState = InterviewPhase.COUNTDOWN_10_SEC,
                                tempVideoUri = null
                            )
                        }
                        mutableEventFlow.emit("${AiInterviewEventKey.INTERVIEW_COMPLETE}:default:0:0")
                    } else {
                        // Example with 3 questions: skipping from index 0 gives nextQuestionIndex
                        // 1, below 3 - 1, so the button keeps ai_interview_next; skipping from
                        // index 1 gives 2 and the end label.
                        mutableUiState.update {
                            it.copy(
                                currentQuestion = it.questionsList.getOrNull(nextQuestionIndex)?.question ?: "",
                                currentQuestionIndex = nextQuestionIndex,
                                showPreparationCountdown = true,
                                preparationCountdownValue = 10,
                                nextButtonText = UiText.StringResource(
                                    if (nextQuestionIndex >= totalQuestions - 1) R.string.ai_interview_end else R.string.ai_interview_next
                                ),
                                recordingState = InterviewPhase.COUNTDOWN_10_SEC,
                                tempVideoUri = null
                            )
                        }
                        mutableEventFlow.emit("${AiInterviewEventKey.PLAY_FEEDBACK_AUDIO}:prepare_start")
                    }

                }
            }

            RestartPreparationCountdown -> {
                TimberLog.d()

                // Only the state and the recording timer are reset. No preparation timer is
                // started, and a running one is not cancelled, so the value stays at 10 until
                // startPreparationCountdown or that timer updates it.
                mutableUiState.update {
                    it.copy(
                        isLoading = false,
                        showPreparationCountdown = true,
                        preparationCountdownValue = 10,
                        showRecordingCountdown = false,
                        recordingCountdownValue = "00:30",
                        recordingState = InterviewPhase.COUNTDOWN_10_SEC
                    )
                }
                recordingCountdownTimer?.cancel()
            }

            is CameraError -> {
                val message = intent.message // Access the message property
                TimberLog.i()
                mutableUiState.update { 
                    it.copy(
                        isLoading = false,
                        recordingState = InterviewPhase.ERROR,
                        errorMessage = message // Assign message to errorMessage
                    ) 
                }
                viewModelScope.launch { mutableEventFlow.emit(AiInterviewEventKey.RECORDING_ERROR) } // Emit error event
            }

            // Exiting only emits the event; timers and pending uploads are left as they are.
            ExitInterview -> {
                viewModelScope.launch {
                    mutableEventFlow.emit(AiInterviewEventKey.EXIT_INTERVIEW)
                }
            }

            FeedbackAudioFinished -> {
                TimberLog.d()
                // The preparation countdown restarts only from the phases at ordinals 1 and 6
                val ordinal = mutableUiState.value.recordingState.ordinal
                // In every other phase nothing restarts; only isLoading is cleared below.
                if (ordinal != 1 && ordinal != 6) {
                    TimberLog.d()
                } else {
                    TimberLog.d()
                    mutableUiState.update { it.copy(preparationCountdownValue = 10) }
                    viewModelScope.launch {
                        startPreparationCountdown()
                    }
                }
                mutableUiState.update { it.copy(isLoading = false) }
            }
        }
    }

    /**
     * Question loading waits for the first collector of eventFlow; if nothing ever collects, the
     * questions never load.
     */
    init {
        TimberLog.d()
        // The questions load once the screen collects the events, so their ready event has a taker.
        viewModelScope.launch { mutableEventFlow.subscriptionCount.first { it > 0 }; QuestionLoader(this@AiInterviewViewModel)() }
        viewModelScope.launch {
            setSubmitEnabled(true)
        }
    }

    /**
     * Loads the interview questions.
     */
    private fun loadQuestions() {
        // Each call appends the two fixed questions to the list already in state, in two separate
        // updates, so calling it twice yields four entries.
        viewModelScope.launch {
            TimberLog.d()

            // Generated and static questions
            mutableUiState.update {
                it.copy(
                    questionsList = mutableUiState.value.questionsList + AiInterviewQuestion(
                        question = "Tell me about a time you handled a difficult situation.",
                        type = "generated"
                    )
                )
            }

            mutableUiState.update {
                it.copy(
                    questionsList = mutableUiState.value.questionsList + AiInterviewQuestion(
                        question = "What are your greatest strengths?",
                        type = "static"
                    )
                )
            }
        }
    }

    /**
     * Returns true when the deferred for uploadId completes normally, or at once when uploadId has
     * no entry. Returns false on the first timeout. Any other exception counts as an attempt, and
     * once attempts exceed maxConcurrentUploads it returns false: with maxConcurrentUploads = 3,
     * the fourth failure returns false after three 2-second pauses.
     */
    private suspend fun awaitUploadCompletionWithRetry(uploadId: String, timeoutMs: Long = 5 * 60 * 1000L): Boolean {
        var attempt = 0
        while (true) {
            try {
                withTimeout(timeoutMs) {
                    pendingUploads[uploadId]?.await()
                }
                return true // success (original or retried)
            } catch (timeout: TimeoutCancellationException) {
                TimberLog.e()
                return false
            } catch (e: Exception) {
                attempt++
                TimberLog.e()
                if (attempt > maxConcurrentUploads) {
                    return false
                }
                // Wait briefly then retry
                delay(2000)
            }
        }
    }

    /**
     * Cancel all active timers to clean up resources.
     */
    internal fun cancelTimers() {
        // Both timers are cancelled but stay referenced; later starts cancel them again before
        // replacing them.
        prepareCountdownTimer?.cancel()
        recordingCountdownTimer?.cancel()

    }

    /**
     * Selects a specific question by index for jumping navigation.
     * 
     * @param questionIndex The zero-based index of the question to select
     * @return true if the question was selected, false if the index is past the last question
     */
    fun selectQuestion(questionIndex: Int): Boolean {
        // Cancel any running timers
        cancelTimers()

        val questions = mutableUiState.value.questionsList
        val totalQuestions = questions.size
        // The index is expected to be non-negative; only indexes at or past the list size return
        // false, and by then both timers have already been cancelled.
        if (questionIndex >= totalQuestions) {
            return false
        }

        val selectedQuestionText = questions[questionIndex].question ?: ""
        
        // Update UI state for the selected question
        mutableUiState.update {
            // With 3 questions, index 2 shows ai_interview_end and index 0 or 1 shows
            // ai_interview_next; index 3 has already returned false above.
            it.copy(
                currentQuestion = selectedQuestionText,
                currentQuestionIndex = questionIndex,
                showPreparationCountdown = true,
                preparationCountdownValue = 10,
                showRecordingCountdown = false,
                recordingCountdownValue = "00:30",
                recordingState = InterviewPhase.PREPARING_COUNTDOWN,
                nextButtonText = UiText.StringResource(
                    if (questionIndex >= totalQuestions - 1) {
                        R.string.ai_interview_end
                    } else {
                        R.string.ai_interview_next
                    }
                ),
                tempVideoUri = null // Clear any recorded video when jumping
            )
        }
        
        // Preload audio for the selected question (non-blocking)
        preloadQuestionAudio(selectedQuestionText)
        
        // As in StartQuestions, the preparation timer is not started here but through the
        // FeedbackAudioFinished path.
        viewModelScope.launch {
            mutableEventFlow.emit("${AiInterviewEventKey.PLAY_FEEDBACK_AUDIO}:prepare_start")
        }
        
        return true
    }
    
    /**
     * Preloads audio data for the given question text without blocking the UI.
     * 
     * @param question The question text to preload audio for
     */
    fun preloadQuestionAudio(question: String) {
        viewModelScope.launch {
            // Empty text and questions already cached are skipped; a failed fetch leaves no entry,
            // so a later call tries again.
            if (question.isEmpty() || audioCache.containsKey(question)) {
                return@launch
            }
            val audioData = fetchQuestionAudio(question)
            if (audioData != null) {
                audioCache[question] = audioData
            }
        }
    }
    
    
    /**
     * Fetches audio data for a question using the backend TTS API.
     */
    internal suspend fun fetchQuestionAudio(question: String): AudioData? {
        // Check cache first
        audioCache[question]?.let { cachedAudio ->
            TimberLog.d()
            return cachedAudio
        }
        return try {
            TimberLog.d()
            val startTime = System.currentTimeMillis()

            val api = JobsApiClient.instance
            // The request carries the question text together with the API client's current
            // language.
            val requestBody = AiQuestionAudioRequest(question, api.language)
            val response = api.getApi().uploadAiQuestionAudio(
                requestBody,
                // The speech service is reached through the API URL setting.
                "common/tts"
            )
            val endTime = System.currentTimeMillis()
            
            TimberLog.d()
            
            // A successful body is read fully into bytes on the IO dispatcher and cached with the
            // response headers; a success with no body gives null and caches nothing.
            if (response.isSuccessful) {
                withContext(Dispatchers.IO) {
                    val audioData = response.body()?.let { AudioData(it.bytes(), response.headers()) }
                    if (audioData != null) {
                        audioCache[question] = audioData
                    }
                    audioData
                }
            } else {
                TimberLog.w()
                // A non-success response returns null after its error body is read on the IO
                // dispatcher; that text is not passed to the caller.
                val errorBody = withContext(Dispatchers.IO) {
                    response.errorBody()?.string()
                }
                TimberLog.w()
                null
            }
        } catch (e: Exception) {
            // Any exception also yields null, so callers only ever see audio or null.
            TimberLog.e()
            null
        }
    }
    
    /**
     * Updates the isCameraPreviewActive flag of the state.
     * 
     * @param enabled The new value of the flag
     */
    fun setSubmitEnabled(enabled: Boolean) {
        // StartQuestions reads this flag to decide whether the video recorder shows.
        mutableUiState.update {
            it.copy(isCameraPreviewActive = enabled)
        }
    }
    
    /**
     * Starts or restarts the 10-second preparation countdown timer.
     */
    fun startPreparationCountdown() {
        TimberLog.d()

        // The recording timer is cancelled first, so a recording countdown cannot fire
        // FinishRecording while preparation runs again.
        recordingCountdownTimer?.cancel()

        mutableUiState.update {
            it.copy(
                showPreparationCountdown = true,
                preparationCountdownValue = 10,
                showRecordingCountdown = false,
                recordingCountdownValue = "00:30",
                recordingState = InterviewPhase.COUNTDOWN_10_SEC
            )
        }

        // The previous preparation timer is cancelled before it is replaced, so a restart never
        // leaves two timers driving preparationCountdownValue.
        prepareCountdownTimer?.cancel()

        prepareCountdownTimer = AiInterviewCountdownTimer(
            10_000L,
            1000L,
            { remainingTime ->
                mutableUiState.update {
                    // Worked example: a tick with 9 400 ms left shows 9, because integer division
                    // drops the fraction.
                    it.copy(preparationCountdownValue = (remainingTime / 1000).toInt())
                }
            },
            {
                mutableUiState.update { it.copy(showPreparationCountdown = false) }
                TimberLog.d()

                // When preparation ends, recording starts through the normal StartRecording
                // intent, which also cancels this timer and starts the 30-second one.
                processIntent(StartRecording)

            }
        ).also { it.start() }
    }
}
