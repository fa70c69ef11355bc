package ro.cyvivan.app.modules.common.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.util.Locale
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.extensions.fromHtml

/**
 * Every helper returns without showing anything when given a null context or activity. Nothing is
 * shown after the activity is destroyed.
 */
object DialogUtils {

    /**
     * Tags handed to ClickCallbackListener along with each button's callback.
     */
    private const val OK_CALLBACK = 0
    private const val YES_CALLBACK = 1
    private const val NO_CALLBACK = 2
    private const val CANCEL_CALLBACK = 3
    private const val DONE_CALLBACK = 4

    /**
     * Show dialog with yes, no, and cancel(via back key or touch outside) options.
     */
    fun showYesNoDialogWithCancel(context: Context?,
                                  title: String?,
                                  message: String?,
                                  buttonYesText: String?,
                                  buttonNoText: String?,
                                  callback: () -> Unit,
                                  onCancelCallback: () -> Unit) {

        // With a null context neither callback is ever run.
        if(context == null) return

        // building dialog
        val builder = MaterialAlertDialogBuilder(context)

        builder.setTitle(title)

        // An empty message is skipped rather than shown as a blank area.
        if(message != null && message.isNotEmpty()){
            builder.setMessage(message)
        }

        // positive button text
        val buttonYes = buttonYesText.takeUnless { it.isNullOrEmpty() }
                ?: context.getString(R.string.global_action_yes).uppercase(Locale.ROOT)

        // negative button text
        val buttonNo = buttonNoText.takeUnless { it.isNullOrEmpty() }
            ?: context.getString(R.string.global_action_no).uppercase(Locale.ROOT)

        // The negative button and cancelling via back or an outside touch both run
        // onCancelCallback.
        builder.setNegativeButton(buttonNo, ClickCallbackListener(CANCEL_CALLBACK, onCancelCallback))
        builder.setPositiveButton(buttonYes, ClickCallbackListener(DONE_CALLBACK, callback))
        builder.setOnCancelListener { onCancelCallback.invoke() }

        // creating dialog
        builder.create()

        // showing dialog if activity wasn't finished
        val activity: Activity = (context as Activity)
        // context must be an Activity; an application context makes the cast above throw
        // ClassCastException. show() builds a fresh dialog, so the instance from create() is
        // unused.
        if(!activity.isDestroyed){
            builder.show()
        }
    }

    /**
     * Show dialog with yes and no options.
     */
    fun showYesNoDialog(context: Context?, message: String?, callback: () -> Unit) {
        // Uses the default yes/no labels and no title. Cancelling does nothing.
        showYesNoDialogWithCancel(
            context = context,
            title = null,
            message = message,
            buttonYesText = null,
            buttonNoText = null,
            callback = callback,
            onCancelCallback = {}
        )
    }

    /**
     * Show dialog with title, desc, yes and no options.
     */
    fun showTitledYesNoDialog(context: Context?, title: String?, message: String?, callback: () -> Unit) {
        showYesNoDialogWithCancel(
            context = context,
            title = title,
            message = message,
            buttonYesText = null,
            buttonNoText = null,
            callback = callback,
            onCancelCallback = {}
        )
    }

    /**
     * Wrapper for showing ok dialog with error message.
     */
    fun showErrorDialog(context: Context?, message: String?, callback: () -> Unit) {
        // A null context makes showOkDialog return early, so callback is never run.
        showOkDialog(context, context?.getString(R.string.msg_error), message, callback)
    }

    /**
     * Wrapper for showing ok dialog with standard error message.
     */
    fun showErrorMessage(context: Context, message: String?) {
        // A null message becomes empty and is then omitted, leaving only the title.
        showOkDialog(context, context.getString(R.string.msg_error), message.orEmpty(), {})
    }

    /**
     * Show dialog with ok button.
     */
    fun showOkDialog(context: Context?,
                     title: String?,
                     message: String?,
                     callback: () -> Unit) {
        if(context == null) return

        val builder = MaterialAlertDialogBuilder(context)

        // Not cancelable, so back and outside touches are ignored and only OK dismisses it.
        builder.setCancelable(false)
        builder.setTitle(title)

        if(message != null && message.isNotEmpty()){
            // Parsed as HTML here, unlike the yes/no dialog, which shows the message as plain
            // text.
            builder.setMessage(message.fromHtml())
        }

        // setting ok button
        val ok = context.getString(R.string.global_action_ok).uppercase(Locale.ROOT)
        builder.setPositiveButton(ok, ClickCallbackListener(OK_CALLBACK, callback))

        builder.create()

        // showing dialog if activity wasn't finished
        val activity: Activity = (context as Activity)
        // Same rule as the yes/no dialog: context must be an Activity, and nothing is shown once
        // it is destroyed.
        if(!activity.isDestroyed){
            builder.show()
        }
    }

    /**
     * Show simple confirm dialog.
     */
    fun showSimpleConfirmDialog(
        activity: Activity?,
        title: String?,
        message: String?,
        positiveButtonText: String?,
        negativeButtonText: String?,
        function: () -> Unit
    ) {
        // The negative button only dismisses the dialog.
        showConfirmDialog(
            activity = activity,
            title = title,
            message = message,
            positiveText = positiveButtonText,
            negativeText = negativeButtonText,
            positiveCallback = function,
            negativeCallback = {}
        )
    }


    /**
     * Show confirm dialog.
     */
    fun showConfirmDialog(activity: Activity?,
                          title: String?,
                          message: String?,
                          positiveText: String?,
                          negativeText: String?,
                          positiveCallback: () -> Unit,
                          negativeCallback: () -> Unit
    ) {
        // Takes an Activity directly, so no cast is needed before the isDestroyed check.
        if(activity == null) return
        val builder = MaterialAlertDialogBuilder(activity)

        builder.setCancelable(false)
        builder.setTitle(title)
        // Set even when null or empty, unlike the other helpers.
        builder.setMessage(message)

        // pozitive button configuration
        builder.setPositiveButton(positiveText, ClickCallbackListener(YES_CALLBACK, positiveCallback))

        // negative button configuration
        var negativeButton = negativeText

        // Only null gets the default label. An empty string is kept as given.
        if (negativeButton == null){
            negativeButton = activity.getString(R.string.cancel)
        }

        builder.setNegativeButton(negativeButton, ClickCallbackListener(NO_CALLBACK, negativeCallback))

        // creating and showing dialog
        builder.create()

        if(!activity.isDestroyed){
            builder.show()
        }
    }

    // The builders of the 4.6.2 screens: they return the dialog, which the caller shows.

    /** An error with an OK button. */
    @JvmStatic
    fun buildErrorDialog(context: Context, message: String?): AlertDialog =
        buildErrorDialog(context, message, null as Runnable?)

    /** An error with an OK button that runs onOk. */
    @JvmStatic
    fun buildErrorDialog(context: Context, message: String?, onOk: Runnable?): AlertDialog =
        MaterialAlertDialogBuilder(context)
            .setTitle(R.string.msg_error)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok) { _, _ -> onOk?.run() }
            .create()

    /** An error under its own title, with an OK button. */
    @JvmStatic
    fun buildErrorDialog(context: Context, title: String?, message: String?): AlertDialog =
        MaterialAlertDialogBuilder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .create()

    /** A message with an OK button. */
    @JvmStatic
    fun buildDialog(context: Context, message: String?): AlertDialog =
        MaterialAlertDialogBuilder(context)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .create()

    /** A message whose positive button opens the screen that fixes it, and a cancel button. */
    @JvmStatic
    fun buildDialogWithButtons(activity: Activity, message: String?, screen: Class<*>): AlertDialog =
        MaterialAlertDialogBuilder(activity)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok) { _, _ -> activity.startActivity(Intent(activity, screen)) }
            .setNegativeButton(R.string.cancel, null)
            .create()

    /** A question whose positive button (yes unless named) runs onPositive; the negative one (no unless named) closes it. */
    @JvmStatic
    fun buildCustomDialog(context: Context, title: String?, message: String?, positiveText: String?, negativeText: String?, onPositive: Runnable): AlertDialog =
        MaterialAlertDialogBuilder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveText ?: context.getString(R.string.global_action_yes)) { _, _ -> onPositive.run() }
            .setNegativeButton(negativeText ?: context.getString(R.string.global_action_no), null)
            .create()
}
