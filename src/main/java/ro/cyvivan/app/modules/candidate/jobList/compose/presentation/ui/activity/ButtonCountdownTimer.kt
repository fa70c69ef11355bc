/*
 * Counts down once a second on a dialog button, writing the message and the seconds left into the
 * button's text. When time runs out it dismisses the dialog if it is still showing. It then
 * invokes the error callback only if the shared isHandled flag is still false.
 */
package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.activity

import android.os.CountDownTimer
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import java.util.Locale
import java.util.concurrent.TimeUnit

import kotlin.jvm.internal.Ref

// Shows the remaining seconds on the button; when time runs out it closes the dialog
// and runs the callback unless the dialog was already handled.
class ButtonCountdownTimer(
    val button: Button?,
    val message: CharSequence?,
    val dialog: AlertDialog,
    val isHandled: Ref.BooleanRef,
    val onErrorCallback: androidx.compose.foundation.lazy.JobListCallbacks,
    millisInFuture: Long
) : CountDownTimer(millisInFuture, 1000L) {

    override fun onFinish() {
        if (this.dialog.isShowing) {
            this.dialog.dismiss()
        }
        // isHandled is a Ref, so the holder that set it sees the same element; setting it to true
        // before the timer ends suppresses the callback, while the dialog is dismissed either way.
        if (!this.isHandled.element) {
            this.onErrorCallback.invoke()
        }
    }

    override fun onTick(millisUntilFinished: Long) {
        val button: TextView? = this.button
        if (button != null) {
            val locale = Locale.getDefault()
            // toSeconds truncates, so the +1 rounds up: with 4300 ms left the label reads "message
            // (5)", and with 999 ms it reads "message (1)", never 0.
            val seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) + 1
            val formatArgs = arrayOfNulls<Any>(2)
            formatArgs[0] = this.message
            formatArgs[1] = seconds
            button.text = String.format(locale, "%s (%d)", *formatArgs)
        }
    }
}
