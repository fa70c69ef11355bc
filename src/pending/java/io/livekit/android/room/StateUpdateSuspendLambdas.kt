/*
 * Runs one of nine coroutine bodies, chosen by kind. They cover WebRTC stats requests, launching
 * child coroutines, caching interview audio, passing ids to a view model, reporting search errors
 * once, refreshing a job date list and rewriting the selected resumes. A caller builds an instance
 * with its captured values in b, d and c, then invokes it with a value and a continuation. create
 * copies the captured values into a fresh instance, and for kinds 0, 1, 2, 4 and 7 it puts the
 * invocation value into b. invokeSuspend then casts b, d and c to the types its case expects, so a
 * wrong type given at construction fails there with a cast exception.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package io.livekit.android.room

import androidx.compose.runtime.MutableState
import java.util.Objects
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import livekit.org.webrtc.PeerConnection
import livekit.org.webrtc.RTCStatsCollectorCallback
import livekit.org.webrtc.RtpReceiver
import livekit.org.webrtc.RtpSender
import ro.cyvivan.app.entity.openapi.AudioData
import ro.cyvivan.app.entity.openapi.ResumeDataForList
import ro.cyvivan.app.modules.candidate.aiInterview.viewmodel.AiInterviewViewModel
import ro.cyvivan.app.modules.candidate.editCv.viewmodel.EditCvLambda
import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.activity.JobAudioInterviewActivity
import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.sideEffect.AiInterviewSideEffects
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.activity.BulkApplyActivity
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.viewModel.BulkApplyViewModel
import ro.cyvivan.app.modules.common.keywordSearch.presentation.ui.contract.KeywordSearchUiState
import ro.cyvivan.app.modules.company.addJob.adapter.JobDateRowAdapter
import ro.cyvivan.app.modules.company.addJob.view.AddEditJobActivity
import ro.cyvivan.app.modules.company.addJob.viewModel.AddEditJobViewModel
import ro.cyvivan.app.modules.company.cvActions.entity.CvActionsData
import ro.cyvivan.app.modules.company.cvView.view.CvViewLambda
import ro.cyvivan.app.modules.company.resumeList.presentation.viewModel.ResumeListViewModel

/**
 * Coroutine bodies for several call sites; [kind] selects which one runs.
 */
class StateUpdateSuspendLambdas : SuspendLambda, Function2<Any?, Any?, Any?> {
  /**
   * Selects the body in both create and invokeSuspend. create copies it unchanged into each new
   * instance, except that any value outside 0 to 7 becomes 8, which runs the else body.
   */
  @JvmField val kind: Int
  /**
   * This is mutable because create assigns the invocation's first argument to it after
   * construction for kinds 0, 1, 2, 4 and 7.
   */
  @JvmField var b: Any?
  @JvmField val d: Any?
  @JvmField val c: Any?

  constructor(receiver: Any?, argument: Any?, extra: Any?, completion: Continuation<Any?>?, caseIndex: Int) : super(2, completion) {
    kind = caseIndex
    b = receiver
    d = argument
    c = extra
  }

  /**
   * Leaves b null. create uses this form only for the kinds whose b comes from the invocation
   * value, and it fills b right after.
   */
  constructor(argument: Any?, extra: Any?, completion: Continuation<Any?>?, caseIndex: Int) : super(2, completion) {
    kind = caseIndex
    b = null
    d = argument
    c = extra
  }

  /**
   * Each invocation gets its own instance to run. Kinds 3, 5, 6 and 8 ignore value and keep the
   * captured b, so invoking a kind 5 instance with any first argument still acts on the captured
   * activity.
   */
  override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
    val continuation = completion as Continuation<Any?>
    when (kind) {
      0 -> {
        val __co = StateUpdateSuspendLambdas(d, c, continuation, 0)
        __co.b = value
        return __co
      }
      1 -> {
        val __co = StateUpdateSuspendLambdas(d, c, continuation, 1)
        __co.b = value
        return __co
      }
      2 -> {
        val __co = StateUpdateSuspendLambdas(d, c, continuation, 2)
        __co.b = value
        return __co
      }
      3 -> return StateUpdateSuspendLambdas(b, d, c, continuation, 3)
      4 -> {
        val __co = StateUpdateSuspendLambdas(d, c, continuation, 4)
        __co.b = value
        return __co
      }
      5 -> return StateUpdateSuspendLambdas(b, d, c, continuation, 5)
      6 -> return StateUpdateSuspendLambdas(b, d, c, continuation, 6)
      7 -> {
        val __co = StateUpdateSuspendLambdas(d, c, continuation, 7)
        __co.b = value
        return __co
      }
      else -> return StateUpdateSuspendLambdas(b, d, c, continuation, 8)
    }
  }

  /**
   * Runs the body at once on the new instance with a successful Unit result, without a dispatcher.
   * The caller receives whatever invokeSuspend returns.
   */
  override fun invoke(p1: Any?, p2: Any?): Any? = (create(p1, p2 as Continuation<*>) as StateUpdateSuspendLambdas).invokeSuspend(Result.success(Unit))

  public override fun invokeSuspend(result: Result<Any?>): Any? {
    var __then: Any? = null
    val pc = c
    val arg = d
    // Rethrows a failure passed in. No case suspends, so no case reads a resumed value.
    result.getOrThrow()
    when (kind) {
      0 -> {
        val pc_eb = b as PeerConnection
        val _localSender = arg as RtpSender
        val _cb = pc as RTCStatsCollectorCallback
        // Kinds 0 and 1 differ only in passing a sender or a receiver. The stats arrive through
        // the callback c, not through this body's Unit result.
        pc_eb.getStats(_localSender,_cb,)
        __then = Unit
      }
      1 -> {
        val pc_eb = b as PeerConnection
        val _remoteReceiver = arg as RtpReceiver
        val _cb = pc as RTCStatsCollectorCallback
        pc_eb.getStats(_remoteReceiver,_cb,)
        __then = Unit
      }
      2 -> {
        val scope = b as CoroutineScope
        val room = arg as v1
        val engine = pc as e1
        // Both child coroutines start in scope b, built from the same d and c with indexes 0 and
        // 1. Only the second Job becomes the result.
        scope.launch(block = io.livekit.android.room.metrics.b(room, engine, null, 0) as suspend CoroutineScope.() -> Unit)
        __then = scope.launch(block = io.livekit.android.room.metrics.b(room, engine, null, 1) as suspend CoroutineScope.() -> Unit)
      }
      3 -> {
        val pc_audio = b as retrofit2.m0
        val viewModel = arg as AiInterviewViewModel
        val responseBody = pc_audio.b as okhttp3.o0?
        val audioBytes = responseBody?.a()
        val headers = pc_audio.a.f
        // When there are no bytes, or the bytes are empty, the body only logs and returns null.
        // Only a non-empty body is cached and returned.
        if (audioBytes != null) {
          org.hamcrest.TimberLog.d(*arrayOfNulls<Any>(0))
          Objects.toString(headers.c())
          org.hamcrest.TimberLog.d()
          if (audioBytes.isEmpty()) {
            org.hamcrest.TimberLog.w()
          } else {
            val sampleRate = headers.a("X-Sample-Rate",)
            val channels = headers.a("X-Channels",)
            val bitDepth = headers.a("X-Bit-Depth",)
            org.hamcrest.TimberLog.d()
            // A null among the three values only logs a warning; AudioData is still built and
            // cached.
            if (sampleRate == null || channels == null || bitDepth == null) {
              org.hamcrest.TimberLog.w()
            }
            val audioData = AudioData(audioBytes,headers,)
            // c must be a String here, and it is the cache key.
            viewModel.audioCache.put(pc as String,audioData,)
            org.hamcrest.TimberLog.d()
            __then = audioData
          }
        } else {
          org.hamcrest.TimberLog.w(*arrayOfNulls<Any>(0))
        }
      }
      4 -> {
        val side = b as AiInterviewSideEffects
        Objects.toString(side)
        org.hamcrest.TimberLog.d(*arrayOfNulls<Any>(0))
        // Unlike kind 2, this body takes the invocation value in b as the side effect and the
        // captured d as the scope. The launched coroutine gets both the activity and the side
        // effect.
        val scope = arg as CoroutineScope
        val activity = pc as JobAudioInterviewActivity
        scope.launch(block = EditCvLambda(activity, side, null, 2) as suspend CoroutineScope.() -> Unit)
        __then = Unit
      }
      5 -> {
        val activity = b as BulkApplyActivity
        val viewModel: BulkApplyViewModel = BulkApplyActivity.getViewModel(activity)
        viewModel.jobSlug = arg as String
        viewModel.rId = pc as String
        __then = Unit
      }
      6 -> {
        val state_list = pc as MutableState<String?>
        val state_predictionCompose = b as KeywordSearchUiState
        val onErrorChanged = state_predictionCompose.hasError
        val error_error = state_predictionCompose.error
        // c remembers the last error reported, so each distinct error reaches the callback once.
        // Example: with c holding null and error "x", the callback runs and c becomes "x". A later
        // run with "x" is skipped. hasError turning false does not reset c.
        if (onErrorChanged && error_error != null && error_error != state_list.value) {
          org.hamcrest.TimberLog.d(*arrayOfNulls<Any>(0))
          val onErrorDismissed = arg as Function1<String,Unit>
          onErrorDismissed(error_error,)
          state_list.value = error_error
          __then = Unit
        } else {
          __then = Unit
        }
      }
      7 -> {
        val it = b as List<Nothing>
        val adapter = arg as JobDateRowAdapter
        // Submits the list with no completion callback, then republishes the view model's
        // vacancies through vacanciesLive.
        adapter.submitList(it,null,)
        val activity = pc as AddEditJobActivity
        val viewModel: AddEditJobViewModel = activity.viewModel
        viewModel.vacanciesLive.value = viewModel.vacancies
        __then = Unit
      }
      else -> {
        val viewModel = b as ResumeListViewModel
        val holder = viewModel.selectedResumes
        val cvActions = arg as CvActionsData
        val resume = pc as ResumeDataForList
        // The same CvViewLambda, built from d and c, is applied to every item. A retry maps the
        // whole list again, so the updater can run more than once for one item.
        val updater = CvViewLambda(13,cvActions,resume,)
        val notifyResumeLists = holder.a_2 as MutableStateFlow<Any?>
        // Apply the updater to every item and retry until the flow value was not changed concurrently.
        while (true) {
          val prevValue = notifyResumeLists.value
          val nextValue = (prevValue as List<Any?>).map { item -> updater.invoke(item) }
          // MutableStateFlow compares by equality with the value read above. A concurrent write
          // that leaves an equal list therefore does not force a retry.
          if (notifyResumeLists.compareAndSet(prevValue,nextValue,)) {
            break
          }
        }
        __then = Unit
      }
    }
    // The result is Unit for most kinds, the second Job for kind 2, and for kind 3 either the
    // cached AudioData or null.
    return __then
  }
}
