/*
 * Decides what to do with a fetched AppUpdateInfo on behalf of AppUpdateHelper. Built with a mode,
 * it is invoked as a function. MODE_STARTUP resumes work already under way, according to the
 * helper's updateMode. Any other mode rate-limits prompts using timestamps kept in the helper's
 * storage. It acts by calling the helper's startUpdateFlow and showUpdateDownloadedSnackbar, so
 * each flow it starts also changes updateMode.
 */
package ro.cyvivan.app.modules.common.update

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability

internal class UpdateInfoCallback(
    private val helper: AppUpdateHelper,
    private val mode: Int
) : (AppUpdateInfo) -> Unit {

    override fun invoke(appUpdateInfo: AppUpdateInfo) {
        when (mode) {
            AppUpdateHelper.MODE_STARTUP -> {
                val storage = helper.storage
                when (helper.updateMode) {
                    AppUpdateType.FLEXIBLE -> {
                        // A finished flexible download is offered for restart and its timestamp
                        // cleared. With the timestamp gone, the next available update prompts a
                        // flexible flow at once.
                        if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                            helper.showUpdateDownloadedSnackbar()
                            storage.remove("UPDATE_SHOWN_AT")
                        }
                    }
                    AppUpdateType.IMMEDIATE -> {
                        // An immediate update the app already started and left in progress is
                        // resumed.
                        if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                            helper.startUpdateFlow(appUpdateInfo, AppUpdateType.IMMEDIATE)
                            storage.remove("UPDATE_SHOWN_AT")
                        }
                    }
                }
            }
            else -> {
                val storage = helper.storage
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                    // immediate update once per month
                    if (storage.getLong("UPDATE_SHOWN_AT_FOR_IMMEDIATE", 0L) == 0L)
                        // Set on first sighting, so the 30-day wait for an immediate update
                        // counts from then.
                        storage.set("UPDATE_SHOWN_AT_FOR_IMMEDIATE", System.currentTimeMillis())

                    // Example: an update first seen on day 0 starts a flexible flow and stamps
                    // both keys. A check on day 2 falls within 345600000 ms (4 days), and only 2
                    // of 30 days have passed, so nothing is shown. A check on day 5 is past 4
                    // days, so it runs the flexible flow again and restamps. The immediate flow
                    // needs a check within 4 days of the last flexible prompt and more than
                    // 2592000000 ms (30 days) after the immediate stamp.
                    val flexibleShownAt = storage.getLong("UPDATE_SHOWN_AT", 0L)
                    // flexible update already shown within the last 4 days
                    if (flexibleShownAt != 0L && (System.currentTimeMillis() - flexibleShownAt) <= 345600000L) {
                        val immediateShownAt = storage.getLong("UPDATE_SHOWN_AT_FOR_IMMEDIATE", 0L)
                        // 30 days
                        if (immediateShownAt == 0L || (System.currentTimeMillis() - immediateShownAt) > 2592000000L) {
                            helper.startUpdateFlow(appUpdateInfo, AppUpdateType.IMMEDIATE)
                            // Restamping restarts the 30-day wait before the next immediate
                            // prompt.
                            storage.set("UPDATE_SHOWN_AT_FOR_IMMEDIATE", System.currentTimeMillis())
                        }
                    } else {
                        helper.startUpdateFlow(appUpdateInfo, AppUpdateType.FLEXIBLE)
                        storage.set("UPDATE_SHOWN_AT", System.currentTimeMillis())
                    }
                }
            }
        }
    }
}
