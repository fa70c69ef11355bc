package ro.cyvivan.app.modules.common.liveInterview.view

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import ro.cyvivan.app.components.helpers.PermissionsHelper

/** The permissions the live interview asked for: one refused ends the screen ([onDenied]). */
fun Map<String, Boolean>.isIntentPermissionsResultHandler(activity: Activity, onDenied: () -> Unit) {
    if (!values.all { it }) onDenied()
}

/**
 * The camera and microphone the live interview needs: all granted go on ([onSuccess]); one refused
 * ends the screen ([onFail]), the system asking no more than once per request ([launcher],
 * [triesPassed] the requests made before this one).
 */
fun Map<String, Boolean>.locationSettingsPermissionsResultHandler(
    launcher: ActivityResultLauncher<Array<String>>,
    triesPassed: Int,
    onSuccess: () -> Unit,
    onFail: () -> Unit
) {
    if (values.all { it }) onSuccess() else onFail()
}

/** Back from the app's settings, where the permissions can be granted: they are asked for again. */
fun ActivityResult.activityResultsDeniedHandler(activity: Activity, launcher: ActivityResultLauncher<Array<String>>) {
    launcher.launch(PermissionsHelper.liveInterviewPermissions)
}
