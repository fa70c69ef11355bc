/*
 * Collects the permission sets and MIME type filters used for permission requests and file
 * pickers, and checks grant state through ContextCompat. The camera and video sets add
 * WRITE_EXTERNAL_STORAGE below Android 11. A counter kept in AppStorage under
 * "NOTIFICATIONS_DENIED_SHOWN" limits how often the notifications-denied message appears.
 * canShowNotificationsDeniedMessage reads this counter, and setNotificationsDeniedMessageShown
 * raises it up to the cap.
 */
package ro.cyvivan.app.components.helpers

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import ro.cyvivan.app.components.storage.AppStorage

object PermissionsHelper {

    /**
     * Cap for the denied-message counter; with 1, the message can be shown once.
     */
    private const val MAX_NOTIFICATION_DENY_SHOWINGS = 1

    val writeExternalStoragePermission = Manifest.permission.WRITE_EXTERNAL_STORAGE

    val locationPermissions = arrayOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION,
    )

    /**
     * Because this is a custom getter, the SDK check runs on every access and returns a new array
     * each time.
     */
    val cameraPermissions
        get() = when {
            Build.VERSION.SDK_INT < Build.VERSION_CODES.R -> arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
            )
            else -> arrayOf(
                Manifest.permission.CAMERA,
            )
        }

    val videoCvPermissions
        get() = when {
            Build.VERSION.SDK_INT < Build.VERSION_CODES.R -> arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
            )
            else -> arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
            )
        }

    val easyApplyMimeTypes = arrayOf(
        "application/msword",
        "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
        "application/pdf",
    )

    val uploadAttachmentMimeTypes = arrayOf(
        "application/msword",
        "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
        "application/pdf",
        "image/*",
    )

    val uploadResumeMimeTypes = arrayOf(
        "application/msword",
        "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
        "application/pdf",
    )

    val uploadImageMimeTypes = arrayOf(
        "image/*"
    )

    val liveInterviewPermissions = arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.RECORD_AUDIO,
    )

    /**
     * RequiresApi marks the API level for lint checks only; the value itself is a plain permission
     * string.
     */
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    val notificationsPermission = Manifest.permission.POST_NOTIFICATIONS

    @RequiresApi(Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
    val fullScreenIntentAction = Settings.ACTION_MANAGE_APP_USE_FULL_SCREEN_INTENT

    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    fun isNotificationsPermissionGranted(context: Context): Boolean {
        return ContextCompat.checkSelfPermission(
            context,
            notificationsPermission,
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Checks if notification permission is not granted.
     * Only applies for Android versions greater or equal to 13.
     */
    fun notificationsPermissionNotGranted(context: Context): Boolean {
        // Short-circuits below Android 13 and returns false there, without calling the API 33
        // check.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && !isNotificationsPermissionGranted(context)
    }

    fun setNotificationPermissionDenied() {
        AppStorage.set("CAN_SHOW_NOTIFICATION", false)
    }

    fun canShowNotificationsDeniedMessage(): Boolean {
        return AppStorage.getInt("NOTIFICATIONS_DENIED_SHOWN", 0) < MAX_NOTIFICATION_DENY_SHOWINGS
    }

    fun setNotificationsDeniedMessageShown() {
        val currCount = AppStorage.getInt("NOTIFICATIONS_DENIED_SHOWN", 0)
        // The counter goes from 0 to 1 and then stays at 1, so after one call
        // canShowNotificationsDeniedMessage returns false.
        AppStorage.set("NOTIFICATIONS_DENIED_SHOWN", if (currCount < MAX_NOTIFICATION_DENY_SHOWINGS) {
            currCount.inc()
        }
        else {
            currCount
        })
    }

    fun hasLocationPermissions(context: Context): Boolean {
        val hasCoarse = ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_COARSE_LOCATION,
        ) == PackageManager.PERMISSION_GRANTED

        val hasFine = ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION,
        ) == PackageManager.PERMISSION_GRANTED

        // Both coarse and fine location must be granted; coarse alone returns false.
        return hasCoarse && hasFine
    }

    fun isAllPermissionsGranted(grantResults: Map<String, Boolean>): Boolean {
        // An empty map counts as not granted; otherwise every value must be true.
        return if(grantResults.isNotEmpty()) {
           grantResults.all { it.value }
        }
        else false
    }
}
