/*
 * Counts down five seconds in one-second ticks and shows the seconds left on the dialog button. It
 * then closes the dialog and runs the action unless the shared flag was set.
 */
package ro.cyvivan.app.modules.candidate.jobDetail.view

import android.os.CountDownTimer
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

class DialogCountdownTimer(
    private val btn: Button?,
    private val originalText: CharSequence?,
    private val dialog: AlertDialog,
    private val hasClickedApplyWithCv: Ref.BooleanRef,
    private val personalityEvalAction: JobDetailAction) : CountDownTimer(5000, 1000) {
    override fun onFinish() {
        if (dialog.isShowing) {
            dialog.dismiss()
        }
        if (!hasClickedApplyWithCv.element) {
            personalityEvalAction.invoke()
        }
    }

    override fun onTick(millisUntilFinished: Long) {
        // toSeconds truncates, so adding 1 keeps the label from showing zero: 4999 ms shows (5)
        // and 999 ms shows (1).
        btn?.text = String.format(
            Locale.getDefault(), "%s (%d)", originalText,
            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) + 1
        )
    }
}
