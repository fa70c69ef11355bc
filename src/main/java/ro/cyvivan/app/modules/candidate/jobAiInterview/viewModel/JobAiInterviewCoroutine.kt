/*
 * Runs one interview step per numeric kind and defines those steps as suspend extensions on
 * JobAiInterviewViewModel. The steps emit events on mutableEvents, wait on pendingUploads, start
 * the answer countdown and fetch job details from JobsApiClient into _uiState. All steps share the
 * one _uiState flow. prepareQuestions narrows questionsList, and loadNextJobDetails then picks its
 * next job from that list. The two loaders catch every exception and only log it.
 */
package ro.cyvivan.app.modules.candidate.jobAiInterview.viewModel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import ro.cyvivan.app.modules.candidate.jobAiInterview.contract.ContinueInterview
import ro.cyvivan.app.modules.candidate.jobAiInterview.contract.InterviewEvent
import ro.cyvivan.app.modules.candidate.jobAiInterview.contract.InterviewPhase
import ro.cyvivan.components.network.api.JobsApiClient
import timber.log.Timber

/**
 * The view model's coroutines, by kind (JobAiInterviewViewModel launches them): 1 awaits the
 * pending uploads, 2 ends the job's interview with its closing screen (the other jobs' interviews
 * stay), 3, 7 and 9 let the screen go on (ContinueInterview), 4 and 14 start the preparation
 * countdown once ready, 5 waits for the uploads, then goes on, 6 tells the recording has begun,
 * 8 the preparation, 10 that the answers are sent, 11 that an answer uploads, 12 loads the job's
 * details and 13 the next job's. Kind 0 (the upload manager's status) waits in this file's
 * remainder under src/pending.
 */
class JobAiInterviewCoroutine(
    private val kind: Int,
    private val continuation: Any?,
    private val viewModel: JobAiInterviewViewModel,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Kinds not matched below, such as 0 or 15, fall through the when and return without doing
     * anything.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            1 -> viewModel.awaitPendingUploads()
            2 -> viewModel.prepareQuestions()
            // Kinds 3, 7 and 9 run the same step and differ only in which caller launched them.
            3, 7, 9 -> viewModel.emitContinueInterview()
            4 -> viewModel.startCountdownAfterReady()
            5 -> viewModel.startUploadsAndContinue()
            6 -> viewModel.announceRecording()
            8 -> viewModel.announcePreparationStarted()
            10 -> viewModel.announceSubmitted()
            11 -> viewModel.announceUploading()
            12 -> viewModel.loadJobDetails()
            13 -> viewModel.loadNextJobDetails()
            14 -> viewModel.readyAndStartCountdown()
        }
    }
}

/**
 * Waits for all pending video uploads to complete.
 */
internal suspend fun JobAiInterviewViewModel.awaitPendingUploads() {
    // Each entry's Deferred is awaited in its own IO job, and joinAll suspends until every one of
    // those jobs ends. With no pending uploads the list is empty and joinAll returns at once.
    pendingUploads.map { (_, deferred) ->
        viewModelScope.launch(Dispatchers.IO) { deferred.await() }
    }.joinAll()
    Timber.d("All pending uploads completed")
}

internal suspend fun JobAiInterviewViewModel.prepareQuestions() {
    // The FinishRequested event is sent before the state changes below, and only while more jobs
    // are flagged; skipToFinish is cleared first.
    if (_uiState.value.hasMoreJobsAvailable) {
        _uiState.update { it.copy(skipToFinish = false) }
        mutableEvents.emit(InterviewEvent.FinishRequested)
    }
    // Timers are cancelled before the completion screen is shown.
    cancelTimers()

    val currentSlug = _uiState.value.currentJobSlug
    // Drops every entry of the current job. For example, slugs [a, b, a] with current a leave [b].
    val updatedQuestions = _uiState.value.questionsList.filter { it.jobSlug != currentSlug }

    // An entry whose questions are null or empty stays in the list but does not count. [b] with no
    // questions gives false.
    val hasQuestions = updatedQuestions.any { !it.questions.isNullOrEmpty() }

    Timber.d("Remaining interview questions updated")
    // A single update hides the initial screen and the recorder, shows the completion screen, and
    // stores the filtered list with its flag.
    _uiState.update {
        it.copy(
            isLoading = false,
            showInitialScreen = false,
            showVideoRecorder = false,
            showCompletionScreen = true,
            questionsList = updatedQuestions,
            hasMoreJobsAvailable = hasQuestions
        )
    }

    if (hasQuestions) {
        // Launched separately, so prepareQuestions returns without waiting for the request.
        // currentJobSlug is unchanged, so the loader excludes the same job again.
        viewModelScope.launch {
            loadNextJobDetails()
        }
    }
}

internal suspend fun JobAiInterviewViewModel.announcePreparationStarted() {
    mutableEvents.emit(InterviewEvent.PreparationStarted)
}

internal suspend fun JobAiInterviewViewModel.startCountdownAfterReady() {
    try {
        mutableEvents.emit(InterviewEvent.Ready)
        startAnswerCountdown()
    } catch (e: Exception) {
        Timber.d("Failed to start countdown: ${e.message}")
        // If emitting Ready or the first start throws, the start is retried once, and only while
        // the phase is still PREPARING_COUNTDOWN. A second failure propagates.
        if (_uiState.value.recordingState == InterviewPhase.PREPARING_COUNTDOWN) {
            startAnswerCountdown()
        }
    }
}

internal suspend fun JobAiInterviewViewModel.startUploadsAndContinue() {
    Timber.d("Pending uploads: ${pendingUploads.size}")
    // With nothing pending, isLoading is left alone and ContinueInterview is emitted at once.
    if (pendingUploads.isNotEmpty()) {
        _uiState.update { it.copy(isLoading = true) }
        // The wait runs on Main and is joined, so this call suspends until every upload finishes;
        // isLoading is cleared afterwards.
        viewModelScope.launch(Dispatchers.Main) {
            awaitPendingUploads()
        }.join()
        _uiState.update { it.copy(isLoading = false) }
    }
    mutableEvents.emit(ContinueInterview.INSTANCE)
}

internal suspend fun JobAiInterviewViewModel.announceRecording() {
    mutableEvents.emit(InterviewEvent.Recording)
}

internal suspend fun JobAiInterviewViewModel.emitContinueInterview() {
    mutableEvents.emit(ContinueInterview.INSTANCE)
}

internal suspend fun JobAiInterviewViewModel.announceUploading() {
    mutableEvents.emit(InterviewEvent.Uploading)
}

internal suspend fun JobAiInterviewViewModel.announceSubmitted() {
    mutableEvents.emit(InterviewEvent.Submitted)
}

internal suspend fun JobAiInterviewViewModel.readyAndStartCountdown() {
    mutableEvents.emit(InterviewEvent.Ready)
    // No catch here, so an exception from emitting or from starting the countdown reaches the
    // caller.
    startAnswerCountdown()
}

internal suspend fun JobAiInterviewViewModel.loadJobDetails() {
    try {
        val jobSlugValue = _uiState.value.currentJobSlug

        // An empty slug skips the request and only logs.
        if (jobSlugValue.isNotEmpty()) {
            Timber.d("Loading job details")
            val api = JobsApiClient.instance.getApi()

            val response = api.getJobItem(jobSlugValue)

            // On success the body, possibly null, replaces jobData. A failed response leaves the
            // previous jobData in place.
            if (response.isSuccessful) {
                val jobData = response.body()
                _uiState.update { it.copy(jobData = jobData) }

                Timber.d("Job details loaded: ${jobData?.title}")
            } else {
                Timber.d("Failed to load job details")
            }
        } else {
            Timber.d("No job slug to load")
        }
    } catch (e: Exception) {
        // Any exception from the request is logged and swallowed, so callers never see a failure.
        Timber.d("Error loading job details: ${e.message}")
    }
}

/**
 * Loads the details of the next job that still has interview questions.
 */
internal suspend fun JobAiInterviewViewModel.loadNextJobDetails() {
    try {
        val currentSlug = _uiState.value.currentJobSlug
        // Takes the first entry, in list order, of another job that has questions. For example,
        // with current a and [a(q), b(empty), c(q)], it picks c.
        val nextQuestion = _uiState.value.questionsList.firstOrNull {
            it.jobSlug != currentSlug && !it.questions.isNullOrEmpty()
        }
        if (nextQuestion == null) {
            Timber.d("No next job with questions")
            return
        }
        // A null jobSlug on the chosen entry is sent as an empty string.
        val nextJobSlug = nextQuestion.jobSlug ?: ""

        Timber.d("Loading next job details")
        val response = JobsApiClient.instance.getApi().getJobItem(nextJobSlug)

        if (response.isSuccessful) {
            val jobData = response.body()
            // Only jobData changes; currentJobSlug still names the previous job.
            _uiState.update { it.copy(jobData = jobData) }
            Timber.d("Next job details loaded: ${jobData?.title}")
        } else {
            Timber.d("Failed to load next job details")
        }
    } catch (e: Exception) {
        // Exceptions are logged and swallowed, like in loadJobDetails.
        Timber.d("Error loading next job details: ${e.message}")
    }
}
