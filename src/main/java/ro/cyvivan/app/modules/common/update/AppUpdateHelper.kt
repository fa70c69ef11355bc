/*
 * Checks the Play Store for an app update when the helper is built, and drives Play's in-app
 * update flows for one activity. Construction fetches the update info and passes it to
 * UpdateInfoCallback. The callback reads storage and updateMode and calls back into
 * startUpdateFlow or showUpdateDownloadedSnackbar. While the activity lives, the helper also
 * listens for install state reports and shows a restart snackbar once a flexible download
 * finishes. It stops listening when the activity is destroyed.
 */
package ro.cyvivan.app.modules.common.update

import android.graphics.Color
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.storage.AppStorage
import ro.cyvivan.app.modules.BaseNavActivity

class AppUpdateHelper(
    private val activity: BaseNavActivity,
    val storage: AppStorage
) : InstallStateUpdatedListener {

    private val appUpdateManager: AppUpdateManager

    init {
        appUpdateManager = AppUpdateManagerFactory.create(activity)

        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        // MODE_MONTHLY sends the info through the callback's time-gated branch, which never reads
        // updateMode. This matters because updateMode is declared below this block and only gets
        // its initial value after init finishes.
        val callback = UpdateInfoCallback(this, MODE_MONTHLY)
        appUpdateInfoTask.addOnSuccessListener { callback(it) }

        // Registered here and removed in onDestroy, so the manager stops calling into a helper
        // whose activity is gone.
        appUpdateManager.registerListener(this)
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                appUpdateManager.unregisterListener(this@AppUpdateHelper)
            }
        })
    }

    /**
     * Holds the flow type last started without an exception. The MODE_STARTUP branch of
     * UpdateInfoCallback reads it to choose between looking for a finished download and resuming
     * an immediate update.
     */
    var updateMode: Int = AppUpdateType.FLEXIBLE

    fun showUpdateDownloadedSnackbar() {
        try {
            val snackbar: Snackbar = Snackbar.make(
                activity.findViewById<android.view.View>(android.R.id.content)!!,
                activity.getString(R.string.global_update_downloaded_text),
                Snackbar.LENGTH_INDEFINITE
            )
            // completeUpdate asks Play to install the downloaded flexible update, which restarts
            // the app.
            snackbar.setAction(activity.getString(R.string.global_label_restart)) { appUpdateManager.completeUpdate() }
            snackbar.setActionTextColor(Color.WHITE)
            snackbar.show()
        } catch (e: Exception) {
        }
    }

    fun startUpdateFlow(appUpdateInfo: AppUpdateInfo, flow: Int) {
        try {
            // 500 is the request code that the flow's result comes back under in the activity.
            appUpdateManager.startUpdateFlowForResult(
                appUpdateInfo,
                activity,
                AppUpdateOptions.defaultOptions(flow),
                500
            )
            // Set only when the flow starts without throwing; a failure is swallowed and leaves
            // the previous mode in place.
            updateMode = flow
        } catch (e: Exception) {
        }
    }

    /**
     * When status updates are received for a flexible request, the callback passes an
     * InstallState object to the listener.
     */
    override fun onStateUpdate(state: InstallState) {
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            showUpdateDownloadedSnackbar()
        }
    }

    /**
     * Any mode other than MODE_STARTUP takes the time-gated branch of UpdateInfoCallback.
     */
    companion object {
        const val MODE_STARTUP = 0
        const val MODE_MONTHLY = 1
    }
}
