/*
 * Runs one step of the AI interview flow, chosen by variant, against a shared
 * AiInterviewViewModel, using its events flow, state, pendingUploads and upload results. Most
 * variants only emit a command or event. Variant 0 feeds upload results to ScreenSuspendLambdas,
 * and variant 1 waits for every pending upload. Variant 5 wraps variant 1 in an isLoading flag,
 * then emits AwaitingPermission.
 */
package ro.cyvivan.app.modules.candidate.aiInterview.viewmodel

import androidx.lifecycle.viewModelScope
import io.livekit.android.audio.ScreenSuspendLambdas
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import org.hamcrest.TimberLog
import ro.cyvivan.app.modules.candidate.aiInterview.contract.AiInterviewCommand
import ro.cyvivan.app.modules.candidate.aiInterview.contract.AwaitingPermission
import ro.cyvivan.app.modules.candidate.aiInterview.contract.InterviewPhase
import ro.cyvivan.app.modules.candidate.aiInterview.contract.PermissionDenied

/*
  Work run for the view model, one block per variant.
*/
class InterviewEventsLambda(
    private val variant: Int,
    private val viewModel: AiInterviewViewModel,
) {
    suspend operator fun invoke() {
        when (variant) {
            0 -> {
                // collectLatest cancels a still-running handler when a newer result arrives, and
                // it keeps suspending while results keeps emitting.
                @Suppress("UNCHECKED_CAST")
                viewModel.uploadService.results.collectLatest(ScreenSuspendLambdas(viewModel, null, 5) as suspend (Any?) -> Unit)
            }
            // Starts one IO coroutine per pending entry and joins them all; AwaitDeferredLambda
            // catches failures, so a failed upload is logged without cancelling the others.
            1 -> {
                // Wait for every pending deferred on the IO dispatcher
                viewModel.pendingUploads.map { (_, deferred) ->
                    viewModel.viewModelScope.launch(Dispatchers.IO) {
                        AwaitDeferredLambda(deferred, 0)()
                    }
                }.joinAll()
                TimberLog.d(arrayOf<Any>())
            }
            2 -> {
                viewModel.cleanUp()
                viewModel.events.emit(PermissionDenied)
            }
            3 -> viewModel.events.emit(AiInterviewCommand.FINISH_INTERVIEW)
            // If the emit or the first startCountdown throws, the error is logged and the
            // countdown is retried once, but only while phase is still PREPARING_COUNTDOWN; a
            // second failure propagates.
            4 -> try {
                viewModel.events.emit(AiInterviewCommand.PREPARE_RECORDING)
                viewModel.startCountdown()
            } catch (e: Exception) {
                TimberLog.i(arrayOf<Any>())
                if (viewModel.state.value.phase == InterviewPhase.PREPARING_COUNTDOWN) {
                    viewModel.startCountdown()
                }
            }
            5 -> {
                val state = viewModel.state
                TimberLog.d(arrayOf<Any>())
                // With no pending uploads, loading is skipped and AwaitingPermission is emitted at
                // once; otherwise isLoading stays true until variant 1 has joined every upload.
                if (viewModel.pendingUploads.isNotEmpty()) {
                    state.update { it.copy(isLoading = true) }
                    viewModel.viewModelScope.launch(Dispatchers.Main) {
                        InterviewEventsLambda(1, viewModel)()
                    }.join()
                    state.update { it.copy(isLoading = false) }
                }
                viewModel.events.emit(AwaitingPermission)
            }
            6 -> viewModel.events.emit(AiInterviewCommand.START_CAMERA)
            7 -> viewModel.events.emit(AiInterviewCommand.START_RECORDING)
            8 -> viewModel.events.emit(AiInterviewCommand.STOP_RECORDING)
            else -> {
                viewModel.events.emit(AiInterviewCommand.PREPARE_RECORDING)
                viewModel.startCountdown()
            }
        }
    }
}
