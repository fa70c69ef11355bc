/*
 * Turns elapsed milliseconds into the view model's UI state, either as waiting time text or as
 * whole recording seconds, depending on the mode given at construction.
 */
package ro.cyvivan.app.modules.candidate.aiInterview.viewmodel

import java.util.Locale
import kotlinx.coroutines.flow.update
import timber.log.Timber

class ElapsedTimeUpdater(
    private val viewModel: AiInterviewViewModel, private val mode: Int
) : (Long) -> Unit {

    override fun invoke(elapsedMillis: Long) {
        if (mode == WAITING) {
            val currentWaitingTime = viewModel.uiState.value.elapsedWaitingTime
            // Integer division truncates, so 2500 ms gives 2 and the text "00:02".
            val seconds = elapsedMillis / 1000
            Timber.d("updating elapsed time: $elapsedMillis, current waiting time: $currentWaitingTime")
            viewModel._uiState.update {
                it.copy(
                    elapsedWaitingTime = "00:%02d".format(Locale.getDefault(), seconds)

                )
            }
        } else {
            // 12999 ms truncates to 12 recording seconds.
            val seconds = elapsedMillis / 1000
            Timber.d("Recording time updated: $elapsedMillis")
            viewModel._uiState.update {
                it.copy(
                    recordingTimeSeconds = seconds.toInt()

                )
            }
        }
    }

    companion object {
        // Updates the waiting time; any other mode updates the recording time.
        private const val WAITING = 0
    }
}
