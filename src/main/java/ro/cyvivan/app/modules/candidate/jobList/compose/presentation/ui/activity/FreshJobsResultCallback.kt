/*
 * Handles FreshJobsActivity's location flow. The class is generic, so the same class serves both
 * an ActivityResult launcher and a permission-map launcher. Permissions reported as granted lead
 * to requestLocationSettings. An OK from that settings result starts locationProvider. A refusal
 * or a cancelled settings screen turns loading off instead, so the list does not keep waiting.
 */
package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.activity

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import ro.cyvivan.app.components.helpers.PermissionsHelper

// Mode 0 handles the location settings result, any other mode the permission request result.
class FreshJobsResultCallback<T>(
    private val activity: FreshJobsActivity,
    private val mode: Int
) : ActivityResultCallback<T> {
    override fun onActivityResult(result: T) {
        when (mode) {
            0 -> {
                // This cast holds only when mode 0 is registered with a launcher whose result is
                // an ActivityResult.
                val activityResult = result as ActivityResult
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    org.hamcrest.TimberLog.d(arrayOfNulls<Any>(0))
                    activity.locationProvider.start()
                } else if (activityResult.resultCode == Activity.RESULT_CANCELED) {
                    org.hamcrest.TimberLog.w(arrayOfNulls<Any>(0))
                    activity.getViewModel().setLoading(false)
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val permissions = result as Map<String, Boolean>
                if (PermissionsHelper.isAllPermissionsGranted(permissions)) {
                    org.hamcrest.TimberLog.d(arrayOfNulls<Any>(0))
                    activity.requestLocationSettings()
                } else {
                    org.hamcrest.TimberLog.w(arrayOfNulls<Any>(0))
                    activity.getViewModel().setLoading(false)
                }
            }
        }
    }
}
