/*
 * Once the own-apply redirect dialog is shown, this wires its positive button and starts the
 * five-second countdown. The click handler and the timer get the same Ref.BooleanRef and
 * JobDetailAction, so the flag the timer checks when it finishes is the one the click path shares.
 */
package ro.cyvivan.app.modules.candidate.jobDetail.view

import android.content.DialogInterface
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import kotlin.jvm.internal.Ref
import ro.cyvivan.app.components.extensions.setSafeOnClickListener
import ro.cyvivan.app.modules.candidate.editCv.viewmodel.CallbackDispatcher

class ApplyDialogShowListener(
    private val hasClickedApplyWithCv: Ref.BooleanRef, private val personalityEvalAction: JobDetailAction, private val dialogWithRedirect: AlertDialog) : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface?) {
        // This is null when the dialog is not an AlertDialog or has no positive button. The safe
        // calls then skip the listener, and the timer runs with no label to update.
        val dialogButtonPositive: Button? = (dialog as? AlertDialog)?.getButton(AlertDialog.BUTTON_POSITIVE)
        // The label is captured before the timer starts, so each tick adds the count to the plain
        // label and not to one that already has a count.
        val originalText = dialogButtonPositive?.text
        dialogButtonPositive?.setSafeOnClickListener { CallbackDispatcher(hasClickedApplyWithCv, 5, personalityEvalAction, dialogWithRedirect).invoke(it) }
        DialogCountdownTimer(
            dialogButtonPositive,
            originalText,
            dialogWithRedirect,
            hasClickedApplyWithCv,
            personalityEvalAction
        ).start()
    }
}
