/*
 * Starts a ButtonCountdownTimer each time the dialog is shown, handing it the dialog's positive
 * button, that button's starting text and the activity's timeoutMillis.
 */
package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.activity

import android.content.DialogInterface
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.lazy.JobListCallbacks
import kotlin.jvm.internal.Ref

class DialogShowListener(private val activity: BaseJobListActivity, private val dialog: AlertDialog, private val shownFlag: Ref.BooleanRef, private val listState: JobListCallbacks) :
    DialogInterface.OnShowListener {

    override fun onShow(dialogInterface: DialogInterface) {
        // The as? cast gives null for anything but an AlertDialog, so button and initialText can
        // both reach the timer as null.
        val button: Button? = (dialogInterface as? AlertDialog)?.getButton(DialogInterface.BUTTON_POSITIVE)

        val initialText = button?.text

        // shownFlag is a Ref.BooleanRef, so the timer and this listener's creator share the same
        // flag.
        val countDownTimer = ButtonCountdownTimer(button, initialText, dialog, shownFlag, listState, activity.timeoutMillis)
        countDownTimer.start()
    }
}
