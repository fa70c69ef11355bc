/*
 * Defines interview steps as suspend extensions on PostViewModel. The steps observe the upload
 * manager's status, await pendingUploads, emit InterviewEvent values and ContinueInterview on
 * _events, start the preparation countdown, and fetch job details from JobsApiClient into
 * _uiState. All steps share _uiState. prepareQuestions narrows questionsList and recomputes
 * hasQuestions, and loadJobDetails and loadNextJobDetails read those fields. The loaders catch
 * exceptions and only log them.
 */
package ro.cyvivan.app.modules.candidate.jobAiInterview.viewModel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import ro.cyvivan.app.modules.candidate.jobAiInterview.contract.ContinueInterview
import ro.cyvivan.app.modules.candidate.jobAiInterview.contract.InterviewEvent
import ro.cyvivan.app.modules.candidate.jobAiInterview.contract.InterviewPhase
import ro.cyvivan.components.network.api.JobsApiClient
import timber.log.Timber

/**
 * Observes the upload manager's status.
 */
internal suspend fun PostViewModel.observeUploadStatus() {
    // collectLatest suspends for as long as the status flow keeps running. A new status cancels
    // the block still handling the previous one.
    videoUploadManager.uploadStatus.collectLatest { status ->
        when (status) {
            is VideoUploadManager.UploadStatus.IDLE -> {
            }

            is VideoUploadManager.UploadStatus.UPLOADING -> {
            }

            is VideoUploadManager.UploadStatus.UPLOADED -> {
            }

            is VideoUploadManager.UploadStatus.FAILED -> {
            }
        }
    }
}

/**
 * Waits for all pending video uploads to complete.
 */
internal suspend fun PostViewModel.awaitPendingUploads() {
    // Every Deferred gets its own IO job, and joinAll returns only after all of them have ended.
    // An empty pendingUploads returns at once.
    pendingUploads.map { (_, deferred) ->
        viewModelScope.launch(Dispatchers.IO) { deferred.await() }
    }.joinAll()
    Timber.d("All pending uploads completed")
}

internal suspend fun PostViewModel.prepareQuestions() {
    // This reads hasQuestions before it is recomputed below, so it reflects the state from before
    // this call.
    if (_uiState.value.hasQuestions) {
        _uiState.update { it.copy(skipToFinish = false) }
        _events.emit(InterviewEvent.FinishRequested)
    }
    // Timers stop before the state switches to the completion screen.
    cancelTimers()

    val currentSlug = _uiState.value.currentJobSlug
    // Removes all entries of the current job. For example, [a, b, c] with current b leaves [a, c].
    val updatedQuestions = _uiState.value.questionsList.filter { it.jobSlug != currentSlug }

    // True only if a remaining entry has a non-null, non-empty question list.
    val hasQuestions = updatedQuestions.any { !it.questions.isNullOrEmpty() }

    Timber.d("Remaining interview questions updated")
    _uiState.update {
        it.copy(
            isLoading = false,
            showInitialScreen = false,
            showVideoRecorder = false,
            showCompletionScreen = true,
            questionsList = updatedQuestions,
            hasQuestions = hasQuestions
        )
    }

    if (hasQuestions) {
        // Runs in its own coroutine, so this function does not wait for the network call.
        viewModelScope.launch {
            loadNextJobDetails()
        }
    }
}

internal suspend fun PostViewModel.announcePreparationStarted() {
    _events.emit(InterviewEvent.PreparationStarted)
}

internal suspend fun PostViewModel.startCountdownAfterReady() {
    try {
        _events.emit(InterviewEvent.Ready)
        startPreparationCountdown()
    } catch (e: Exception) {
        Timber.d("Failed to start countdown: ${e.message}")
        // The retry happens only while the phase is PREPARING_COUNTDOWN. If the retry also throws,
        // the exception propagates.
        if (_uiState.value.recordingState == InterviewPhase.PREPARING_COUNTDOWN) {
            startPreparationCountdown()
        }
    }
}

internal suspend fun PostViewModel.startUploadsAndContinue() {
    Timber.d("Pending uploads: ${pendingUploads.size}")
    if (pendingUploads.isNotEmpty()) {
        _uiState.update { it.copy(isLoading = true) }
        // Joining makes this call suspend until all uploads end, so isLoading stays true for the
        // whole wait.
        viewModelScope.launch(Dispatchers.Main) {
            awaitPendingUploads()
        }.join()
        _uiState.update { it.copy(isLoading = false) }
    }
    // Emitted whether or not any uploads were awaited.
    _events.emit(ContinueInterview)
}

internal suspend fun PostViewModel.announceRecording() {
    _events.emit(InterviewEvent.Recording)
}

internal suspend fun PostViewModel.emitContinueInterview() {
    _events.emit(ContinueInterview)
}

internal suspend fun PostViewModel.announceUploading() {
    _events.emit(InterviewEvent.Uploading)
}

internal suspend fun PostViewModel.announceSubmitted() {
    _events.emit(InterviewEvent.Submitted)
}

internal suspend fun PostViewModel.readyAndStartCountdown() {
    _events.emit(InterviewEvent.Ready)
    // Unlike startCountdownAfterReady, a failure here is not caught.
    startPreparationCountdown()
}

internal suspend fun PostViewModel.loadJobDetails() {
    try {
        val jobSlugValue = _uiState.value.currentJobSlug

        // An empty slug skips the request and only logs.
        if (jobSlugValue.isNotEmpty()) {
            Timber.d("Loading job details")
            val api = JobsApiClient.instance.getApi()

            val response = api.getJobItem(jobSlugValue)

            if (response.isSuccessful) {
                val jobData = response.body()
                _uiState.update { it.copy(jobData = jobData) }

                // resume() runs only after job data is stored and hasQuestions is set. An empty
                // slug or a failed request never calls it.
                if (_uiState.value.hasQuestions) {
                    resume()
                }
                Timber.d("Job details loaded: ${jobData?.title}")
            } else {
                Timber.d("Failed to load job details")
            }
        } else {
            Timber.d("No job slug to load")
        }
    } catch (e: Exception) {
        // The exception is logged and not rethrown.
        Timber.d("Error loading job details: ${e.message}")
    }
}

/**
 * Loads the details of the next job that still has interview questions.
 */
internal suspend fun PostViewModel.loadNextJobDetails() {
    try {
        val currentSlug = _uiState.value.currentJobSlug
        val nextQuestion = _uiState.value.questionsList.firstOrNull {
            // Skips the current job and jobs without questions, taking the first match in list
            // order.
            it.jobSlug != currentSlug && !it.questions.isNullOrEmpty()
        }
        if (nextQuestion == null) {
            Timber.d("No next job with questions")
            return
        }
        // A null slug on the match is requested as an empty string.
        val nextJobSlug = nextQuestion.jobSlug ?: ""

        Timber.d("Loading next job details")
        val response = JobsApiClient.instance.getApi().getJobItem(nextJobSlug)

        if (response.isSuccessful) {
            val jobData = response.body()
            // Replaces jobData without touching currentJobSlug or calling resume().
            _uiState.update { it.copy(jobData = jobData) }
            Timber.d("Next job details loaded: ${jobData?.title}")
        } else {
            Timber.d("Failed to load next job details")
        }
    } catch (e: Exception) {
        // Request failures are logged and swallowed.
        Timber.d("Error loading next job details: ${e.message}")
    }
}
