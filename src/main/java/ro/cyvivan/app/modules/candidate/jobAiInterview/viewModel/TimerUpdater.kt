/*
 * Receives the remaining milliseconds of a countdown and writes them, as whole seconds, into one
 * field of the shared UI state through a compareAndSet retry loop.
 */
package ro.cyvivan.app.modules.candidate.jobAiInterview.viewModel

import java.util.Locale

// Kind 0 updates the recording countdown's text, any other kind the preparation's seconds.
class TimerUpdater(private val viewModel: JobAiInterviewViewModel, private val kind: Int) : Function1<Long, Unit> {
    override fun invoke(millisUntilFinished: Long) {
        if (kind == 0) {
            // Integer division drops the fraction, so 42500 ms gives 42 and the text 00:42.
            val seconds = millisUntilFinished / 1000
            // Timber log
            org.hamcrest.TimberLog.d(*arrayOf<Any?>())
            do {
                val value = viewModel._uiState.value
            } while (!viewModel._uiState.compareAndSet(value,
                    value.copy(recordingCountdownValue = String.format(Locale.getDefault(), "00:%02d", seconds))))
        } else {
            // The same truncation applies here, so 4999 ms is stored as 4.
            val seconds = millisUntilFinished / 1000
            org.hamcrest.TimberLog.d(*arrayOf<Any?>())
            do {
                val value = viewModel._uiState.value
            } while (!viewModel._uiState.compareAndSet(value,
                    value.copy(preparationCountdownValue = seconds.toInt())))
        }
    }
}
