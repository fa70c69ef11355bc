package ro.cyvivan.app.modules

import android.content.Intent
import android.provider.Settings
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.DialogNoNetworkBinding
import ro.cyvivan.app.components.extensions.setSafeOnClickListener
import ro.cyvivan.components.eventmanager.Event
import ro.cyvivan.components.eventmanager.EventBus

/**
 * Runs one of several startup jobs of a screen under the bottom bar, picked by caseIndex. Case 0 is
 * a single delayed check: with no network a second after the screen starts, the no-connection
 * dialog offers the Wi-Fi settings or leaving the app. The other cases wait in src/pending (same
 * path).
 */
suspend fun LaunchCollectorCoroutine(caseIndex: Int, activity: BaseNavActivity) {
    when (caseIndex) {
        0 -> {
            // Waits 1000 ms before checking connectivity. Dialog and view work then switches to
            // the main dispatcher.
            kotlinx.coroutines.delay(1000)
            withContext(Dispatchers.Main) {
                if (!activity.connectivityHelper.value.isNetworkAvailable) {
                    EventBus.dispatch(Event("no_connection_dialog", null))
                    val inflater = LayoutInflater.from(activity)
                    val binding: DialogNoNetworkBinding
                    binding = DialogNoNetworkBinding.inflate(inflater, null, false)
                    // Not cancelable, so back or an outside tap cannot dismiss it. Only the two
                    // buttons leave the dialog.
                    activity.dialog = AlertDialog.Builder(activity, R.style.SearchDialogThemeBase)
                        .setView(binding.root).setCancelable(false).create()
                    activity.dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    binding.networkSettings.setSafeOnClickListener {
                        activity.startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
                        // Cancels the dialog after opening Wi-Fi settings. Because it is not
                        // re-checked afterwards, connectivity is never tested again here.
                        activity.dialog?.cancel()
                    }
                    // finishAffinity closes every activity of this task's affinity, not just this
                    // one.
                    binding.noNetworkExit.setSafeOnClickListener { activity.finishAffinity() }
                    // A destroyed activity can no longer host a dialog window, so showing is
                    // skipped.
                    if (!activity.isDestroyed)
                        activity.dialog?.show()
                }
            }
        }

        else -> throw IllegalStateException("case $caseIndex is not in the build")
    }
}
