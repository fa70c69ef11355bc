/*
 * Routes each value emitted by a flow to the handler picked by caseIndex, casting owner and the
 * value to the types that handler expects, so a wrong pairing of index, owner or value type fails
 * with a ClassCastException at the first cast. Most handlers take an ApiResult and copy its
 * outcome into view-model state, while the AI interview handler drives recording, camera binding
 * and navigation on its activity. Nothing is kept between calls; all state lives on owner, so one
 * instance serves one site for as long as it collects.
 */
package io.livekit.android.room

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.media.MediaRecorder
import android.os.Build
import android.widget.Toast

import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.video.FileOutputOptions
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import com.google.android.material.textfield.TextInputLayout

import java.util.LinkedList
import java.util.Objects

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import ro.cyvivan.app.components.helpers.RedirectHelper
import ro.cyvivan.app.entity.JobListResult
import ro.cyvivan.app.entity.openapi.MissingInfoObject
import ro.cyvivan.app.modules.candidate.aiInterview.contract.AiInterviewAction
import ro.cyvivan.app.modules.candidate.aiInterview.contract.AiInterviewCommand
import ro.cyvivan.app.modules.candidate.aiInterview.contract.CloseAction
import ro.cyvivan.app.modules.candidate.aiInterview.contract.InterviewCompletedAction
import ro.cyvivan.app.modules.candidate.aiInterview.contract.RecordingFailed
import ro.cyvivan.app.modules.candidate.aiInterview.contract.ShowMessageAction
import ro.cyvivan.app.modules.candidate.aiInterview.ui.AiInterviewActivity
import ro.cyvivan.app.modules.candidate.aiInterview.ui.InterviewCompletionActivity
import ro.cyvivan.app.modules.candidate.editCv.viewmodel.EditCvViewModel
import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.livekit.LivekitRoomSession
import ro.cyvivan.app.modules.candidate.jobDetail.viewmodel.JobDetailViewModel
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.viewModel.JobListViewModel
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.viewModel.JobSelectionViewModel
import ro.cyvivan.app.modules.common.auth.helper.AuthHelper
import ro.cyvivan.app.modules.common.auth.viewModel.AuthViewModel
import ro.cyvivan.app.modules.common.debug.view.ChangeApiUrlActivity
import ro.cyvivan.app.modules.common.resumeVideos.presentation.viewModel.ResumeVideosViewModel
import ro.cyvivan.app.modules.common.settings.view.ui.DeactivateAccountActivity
import ro.cyvivan.app.modules.common.stories.presentation.viewModel.StoriesViewModel
import ro.cyvivan.app.modules.company.resumeList.presentation.viewModel.ResumeListViewModel
import ro.cyvivan.components.network.api.ApiError
import ro.cyvivan.components.network.api.ApiLoading
import ro.cyvivan.components.network.api.ApiResult
import ro.cyvivan.components.network.api.ApiSuccess

/**
 * Flow collector shared by several collection sites: [caseIndex] selects the site
 * and [owner] is the object that site acts on.
 */
class ScreenFlowCollectors(
    val owner: Any,
    val caseIndex: Int,
) : FlowCollector<Any?> {
    /**
     * Runs on whatever coroutine collects the flow; the handlers that touch views or start
     * activities assume that collector runs on the main thread.
     */
    override suspend fun emit(value: Any?) {
        when (caseIndex) {
            // Buffered position handler: the emitted number is widened to a Long before the
            // comparison.
            0 -> {
                val bufferedPos = (value as Number).toLong()
                val holder = owner as e1
                // Drop queued entries while b is ahead of a by more than the emitted value.
                synchronized(holder.z) {
                    // The lock on holder.z is taken before the lock on buffer; any other code that
                    // takes both must use the same order, or two threads can deadlock.
                    val buffer = holder.B
                    synchronized(buffer) {
                        // Example: with buffer.a = 1000, buffer.b = 1500 and an emitted 300, 1500
                        // > 1300, so buffer.a() is called until the list empties or the condition
                        // no longer holds.
                        while (!(buffer.c as LinkedList<*>).isEmpty() && buffer.b > buffer.a + bufferedPos) {
                            buffer.a()
                        }
                    }
                }
            }
            1 -> {
                // A null event is ignored, as is a participant that track.i no longer yields or a
                // publication missing from participant.c().
                val trackEvent = value as io.livekit.android.events.v?
                if (trackEvent != null) {
                    val track = owner as io.livekit.android.room.track.u
                    val participant = track.i.get() as io.livekit.android.room.participant.c1?
                    if (participant != null) {
                        val publication = participant.c()[trackEvent.f.f] as io.livekit.android.room.track.k0?
                        if (publication != null) {
                            // Only when both the participant and the publication are found is an
                            // event built from them and trackEvent.g and passed to participant.e.r
                            // with participant.d.
                            participant.e.r(
                                io.livekit.android.events.j(participant, publication, trackEvent.g),
                                participant.d,
                            )
                        }
                    }
                }
            }
            2 -> {
                // AI interview handler: each action is matched against the contract types and
                // commands below.
                val action = value as AiInterviewAction
                val activity = owner as AiInterviewActivity
                Objects.toString(action)
                org.hamcrest.TimberLog.d(arrayOfNulls<Any>(0))
                // Read before the dispatch so InterviewCompletedAction can forward the same flag
                // to the completion screen.
                val noRedirect = activity.intent.getBooleanExtra("no_redirect", false)
                activity.isTaskRoot
                org.hamcrest.TimberLog.d()
                when (action) {
                    is ShowMessageAction -> {
                        Toast.makeText(activity, action.message.asString(activity), Toast.LENGTH_SHORT).show()
                    }
                    is CloseAction -> {
                        // As the task root, the activity first starts RedirectHelper's default
                        // intent, so finishing it does not end the task without a screen;
                        // otherwise it only finishes.
                        if (activity.isTaskRoot) {
                            activity.startActivity(RedirectHelper().getDefaultIntent(activity))
                            activity.finish()
                        } else {
                            activity.finish()
                        }
                    }
                    AiInterviewCommand.StopRecording -> {
                        activity.stopRecording()
                        org.hamcrest.TimberLog.d()
                    }
                    AiInterviewCommand.StartRecording -> {
                        org.hamcrest.TimberLog.d()
                        // A recording already in progress, video or audio-only, makes the command
                        // do nothing, so a repeated StartRecording cannot start a second recorder.
                        if (activity.recording != null || activity.isAudioRecording) {
                            org.hamcrest.TimberLog.d()
                        } else if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                            org.hamcrest.TimberLog.i()
                            activity.viewModel.onEvent(
                                RecordingFailed(
                                    "RECORD AUDIO permission not granted. Cannot record audio."
                                )
                            )
                        } else if (activity.viewModel.state.value.isVideoInterview) {
                            // With no videoCapture bound yet, a video interview does not start
                            // recording and reports nothing.
                            if (activity.videoCapture != null) {
                                try {
                                    val audioFile = activity.createOutputFile()
                                    activity.audioFile = audioFile
                                    if (audioFile.exists()) {
                                        val deleted = activity.audioFile!!.delete()
                                        if (!deleted) {
                                            activity.audioFile?.absolutePath
                                            org.hamcrest.TimberLog.w()
                                        }
                                    }
                                    // A leftover file is deleted first so createNewFile can return
                                    // true; if it returns false, no recording is started.
                                    if (activity.audioFile == null || activity.audioFile!!.createNewFile()) {
                                        // The size limit is 52,428,800 bytes, that is 50 × 1024 ×
                                        // 1024, or 50 MiB.
                                        val fileOptions =
                                            FileOutputOptions.Builder(activity.audioFile!!)
                                                .setFileSizeLimit(52_428_800L)
                                                .build()

                                        // Recording events are delivered on the main executor to
                                        // onVideoRecordEvent; if any link of the chain is null,
                                        // recording stays null.
                                        activity.recording = activity.videoCapture?.output
                                            ?.prepareRecording(activity, fileOptions)
                                            ?.withAudioEnabled()
                                            ?.start(ContextCompat.getMainExecutor(activity)) { event ->
                                                activity.onVideoRecordEvent(event)
                                            }
                                        org.hamcrest.TimberLog.d()
                                    }
                                } catch (e: Exception) {
                                    // Any exception while creating the file or starting the
                                    // recording is reported to the view model as RecordingFailed
                                    // with its message.
                                    val errorMsg = "Error starting video+audio recording: ${e.message}"
                                    org.hamcrest.TimberLog.d(arrayOfNulls<Any>(0))
                                    activity.viewModel.onEvent(RecordingFailed(errorMsg))
                                }
                            }
                        } else {
                            try {
                                val audioFile = activity.createOutputFile()
                                activity.audioFile = audioFile
                                if (audioFile.exists()) {
                                    if (activity.audioFile?.delete() != true) {
                                        activity.audioFile?.absolutePath
                                        org.hamcrest.TimberLog.d()
                                    }
                                }
                                // The constructor that takes a Context is used on Android 12 (API
                                // 31) and later; older versions fall back to the deprecated
                                // no-argument constructor.
                                val recorder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                    MediaRecorder(activity)
                                } else {
                                    @Suppress("DEPRECATION") MediaRecorder()
                                }

                                // MediaRecorder requires this order: audio source, then output
                                // format, then encoder and its settings, then the output file, and
                                // prepare before start; this gives AAC at 44.1 kHz and 128 kbps in
                                // an MPEG-4 file.
                                recorder.setAudioSource(MediaRecorder.AudioSource.MIC)
                                recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                                recorder.setAudioSamplingRate(44100)
                                recorder.setAudioEncodingBitRate(128_000)
                                activity.audioFile?.absolutePath
                                org.hamcrest.TimberLog.d()
                                recorder.setOutputFile(activity.audioFile?.absolutePath)
                                // Stored before prepare so that, if prepare or start throws, the
                                // catch block can reach and release this recorder.
                                activity.mediaRecorder = recorder
                                recorder.prepare()

                                activity.mediaRecorder?.start()
                                activity.isAudioRecording = true
                                activity.audioFile?.absolutePath
                                org.hamcrest.TimberLog.d()
                            } catch (e: Exception) {
                                e.message
                                org.hamcrest.TimberLog.i(arrayOfNulls<Any>(0))
                                e.toString()
                                org.hamcrest.TimberLog.i()
                                // The reset clears the recorder, flag and file, so the guard at
                                // the top lets a later StartRecording try again.
                                activity.mediaRecorder?.release()
                                activity.mediaRecorder = null
                                activity.isAudioRecording = false
                                activity.audioFile = null
                            }
                        }
                        org.hamcrest.TimberLog.d(arrayOfNulls<Any>(0))
                    }
                    is InterviewCompletedAction -> {
                        org.hamcrest.TimberLog.d()
                        // The result is set to RESULT_OK and the activity finished after the
                        // completion screen is started, so a caller waiting for this activity sees
                        // success.
                        val intent = Intent(activity, InterviewCompletionActivity::class.java)
                        intent.putExtra("no_redirect", noRedirect)
                        activity.startActivity(intent)
                        activity.setResult(Activity.RESULT_OK)
                        activity.finish()
                    }
                    AiInterviewCommand.RestartCamera -> {
                        org.hamcrest.TimberLog.d()
                        // Recording is stopped in both branches; unbinding happens only when a
                        // camera provider exists.
                        if (activity.cameraProvider != null) {
                            activity.stopRecording()
                            activity.cameraProvider?.unbind(activity.preview, activity.videoCapture)
                        } else {
                            activity.stopRecording()
                        }
                        // Cleared before rebinding so bindCameraUseCases starts from empty use
                        // cases, and camera readiness is false until it finishes.
                        activity.preview = null
                        activity.videoCapture = null
                        activity.viewModel.setCameraReady(false)
                        val providerFuture = ProcessCameraProvider.getInstance(activity)
                        // The listener runs on the main executor after the future completes, so
                        // get() returns at once and the rebinding runs on the main thread.
                        providerFuture.addListener(
                            {
                                activity.cameraProvider = providerFuture.get()
                                activity.bindCameraUseCases()
                            },
                            ContextCompat.getMainExecutor(activity),
                        )
                        org.hamcrest.TimberLog.d()
                    }
                    AiInterviewCommand.UnbindCamera -> {
                        org.hamcrest.TimberLog.d()
                        // Unlike RestartCamera, this leaves videoCapture set and does not stop
                        // recording; only the preview reference and the ready flag are cleared.
                        activity.cameraProvider?.unbind(activity.preview, activity.videoCapture)
                        activity.preview = null
                        activity.viewModel.setCameraReady(false)
                        org.hamcrest.TimberLog.d()
                    }
                    AiInterviewCommand.ToggleCamera -> {
                        org.hamcrest.TimberLog.d()
                        activity.toggleCamera()
                    }
                    AiInterviewCommand.FinishRecording -> {
                        org.hamcrest.TimberLog.d()
                        // isCameraBound is set to true before stopRecording runs.
                        activity.isCameraBound = true
                        activity.stopRecording()
                    }
                    AiInterviewCommand.SubmitAnswer -> {
                        // Text and index are read now, so the launched coroutine answers the
                        // question shown at emit time even if state changes meanwhile.
                        val questionText = activity.viewModel.state.value.questionText
                        val questionIndex = activity.viewModel.state.value.questionIndex
                        org.hamcrest.TimberLog.d()
                        if (questionText.isNotEmpty()) {
                            org.hamcrest.TimberLog.d()
                            // Launched in lifecycleScope, so answerQuestion is cancelled if the
                            // activity is destroyed; with empty question text nothing is sent.
                            activity.lifecycleScope.launch {
                                activity.answerQuestion(questionText, questionIndex)
                            }
                        } else {
                            org.hamcrest.TimberLog.d()
                        }
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            3 -> {
                // Copies the outcome into resultState: success keeps its data, an error becomes an
                // ApiError with no fields set, and loading becomes a fresh ApiLoading.
                val result = value as ApiResult
                val resultState = (owner as EditCvViewModel).resultState
                when (result) {
                    is ApiSuccess -> resultState.value = ApiSuccess(data = result.data)
                    is ApiError -> resultState.value = ApiError()
                    is ApiLoading -> resultState.value = ApiLoading()
                }
            }
            4 -> {
                // Room event handler; kinds other than the three matched below are ignored.
                val session = owner as LivekitRoomSession
                val roomEvent = value as io.livekit.android.events.t
                Objects.toString(roomEvent)
                org.hamcrest.TimberLog.d(arrayOfNulls<Any>(0))
                when (roomEvent) {
                    is io.livekit.android.events.o -> {
                        session.connectingState.value = true
                        session.loadingState.value = false
                        // On this event the session is marked connecting and no longer loading,
                        // and session.room.w.F is called with MICROPHONE and true.
                        session.room.w.F(io.livekit.android.room.track.f0.MICROPHONE, true)
                        val audioManager = session.audioManager
                        // Speakerphone is switched on only once: when no audio manager exists or
                        // the flag is already true, nothing changes, and the flag is set only
                        // after the call on the main dispatcher.
                        if (audioManager != null && !session.speakerphoneState.value) {
                            session.scope.launch(Dispatchers.Main) {
                                audioManager.setSpeakerphoneOn(true)
                                session.speakerphoneState.value = true
                            }
                        }
                    }
                    is io.livekit.android.events.q -> {
                        // Both connection flags are cleared before restoreAudioState runs.
                        session.connectingState.value = false
                        session.connectedState.value = false
                        session.restoreAudioState()
                    }
                    is io.livekit.android.events.n -> {
                        // connectedState is true exactly when roomEvent.f is non-empty.
                        session.connectedState.value = !roomEvent.f.isEmpty()
                    }
                    else -> {}
                }
            }
            5 -> {
                val result = value as ApiResult
                val viewModel = owner as JobDetailViewModel
                // On success the total and the items are taken from the result; null data gives
                // totalJobs 0 and ApiSuccess with null data, and loading results are ignored.
                val data = viewModel.jobsResult
                when (result) {
                    is ApiSuccess -> {
                        val jobList = result.data as JobListResult?
                        viewModel.totalJobs = jobList?.total ?: 0
                        // postValue hands the value to the main thread, so this works from any
                        // collector thread, and if several are posted before delivery, observers
                        // see only the last.
                        data.postValue(ApiSuccess(data = jobList?.items))
                    }
                    is ApiError -> {
                        data.postValue(ApiError())
                    }
                    else -> {}
                }
            }
            6 -> {
                val result = value as ApiResult
                when (result) {
                    is ApiSuccess -> {
                        // On success with a non-null list, owner is invoked as a callback with
                        // that list; errors, loading and null data call nothing.
                        val list = result.data as ArrayList<*>?
                        if (list != null) {
                            @Suppress("UNCHECKED_CAST")
                            (owner as (ArrayList<*>) -> Unit)(list)
                        }
                    }
                    else -> {}
                }
            }
            7 -> {
                val result = value as ApiResult
                val viewModel = owner as JobSelectionViewModel
                val stateHolder = viewModel.uiState
                val selectedSlugs = viewModel.selectedSlugs
                when (result) {
                    is ApiSuccess -> {
                        // Null data or null items gives an empty list, which still replaces the
                        // current items.
                        val items = (result.data as JobListResult?)?.items ?: emptyList()

                        // Mark every returned job as selected and remember its slug.
                        if (items.isNotEmpty()) {
                            for (item in items) {
                                item.setSelected(true)
                                // A job with a null slug adds an empty string.
                                selectedSlugs.add(item.slug ?: "")
                            }
                        }

                        // Two separate state writes: items first, then the button flag.
                        // selectedSlugs is not cleared here, so the flag also counts slugs added
                        // by earlier emissions.
                        stateHolder.value = stateHolder.value.copy(items = items)
                        stateHolder.value = stateHolder.value.copy(openBoostAllButton = selectedSlugs.isNotEmpty())
                    }
                    else -> { }
                }
            }
            8 -> {
                val result = value as ApiResult
                val viewModel = owner as JobListViewModel
                val missingInfoHelper = viewModel.missingInfoHelper
                when (result) {
                    is ApiSuccess -> {
                        // The missing fields are replaced only when the result has a non-null
                        // object with a non-null fields list; otherwise the helper keeps its
                        // previous fields.
                        val missingInfo = result.data as MissingInfoObject?
                        if (missingInfo != null) {
                            val missingFieldsList = missingInfo.fields
                            if (missingFieldsList != null) {
                                missingInfoHelper.setMissingInfo(missingFieldsList)
                            }
                        }
                        // The bottom sheet flag is recomputed on every success, even when no new
                        // fields were set.
                        viewModel.uiState.update { it.copy(showMissingInfoBottomSheet = missingInfoHelper.hasMissingProfile()) }
                    }
                    else -> { }
                }
            }
            9 -> {
                // Only success and error are forwarded, as new ApiSuccess and ApiError values
                // without data; loading is ignored.
                val result = value as ApiResult
                val authResult = (owner as AuthViewModel).authResult
                when (result) {
                    is ApiSuccess -> {
                        authResult.postValue(ApiSuccess())
                    }
                    is ApiError -> {
                        authResult.postValue(ApiError())
                    }
                    else -> {}
                }
            }
            10 -> {
                val newUrl = value as String
                val activity = owner as ChangeApiUrlActivity
                val textInputLayout = activity.requireBinding().apiUrlInput as TextInputLayout
                // Leaving equal text alone keeps the field and its cursor untouched when the flow
                // emits the value already shown.
                if (textInputLayout.editText?.text.toString() != newUrl) {
                    val cursorPos = (activity.requireBinding().apiUrlInput as TextInputLayout).editText?.selectionEnd ?: 0
                    (activity.requireBinding().apiUrlInput as TextInputLayout).editText?.apply {
                        setText(newUrl)
                        // The old cursor is clamped to the new length: a cursor at 20 with a new
                        // URL of 12 characters ends at 12.
                        setSelection(minOf(cursorPos, newUrl.length))
                    }
                }
            }
            11 -> {
                val result = value as ApiResult
                when (result) {
                    is ApiSuccess -> {
                        // Null data becomes an empty list, so videoCount is 0; isLoading is
                        // cleared only on success.
                        val videos = result.data as List<*>? ?: emptyList<Any>()
                        (owner as ResumeVideosViewModel).uiState.update {
                            it.copy(
                                videos = videos,
                                isLoading = false,
                                videoCount = videos.size,
                            )
                        }
                    }
                    else -> { }
                }
            }
            12 -> {
                // The emitted Unit carries no data; each emission logs the owning activity out
                // through AuthHelper.
                value as Unit
                AuthHelper(owner as DeactivateAccountActivity).logout()
            }
            13 -> {
                // The emitted list replaces the stories in the current state as a whole.
                val storyList = value as List<*>
                val stateFlow = (owner as StoriesViewModel).uiState
                stateFlow.value = stateFlow.value.copy(stories = storyList)
            }
            else -> {
                // Any caseIndex not matched above, negative ones included, is treated as the
                // resume list handler.
                val result = value as ApiResult
                when (result) {
                    is ApiSuccess -> {
                        val stateFlow = (owner as ResumeListViewModel).uiState
                        val currentState = stateFlow.value
                        // Null data shows an empty list; results other than success leave the
                        // visible list unchanged.
                        val list = result.data as ArrayList<*>?
                        stateFlow.value = currentState.copy(
                            visibleList = list ?: emptyList<Any>(),
                        )
                    }
                    else -> {
                    }
                }
            }
        }
    }
}
