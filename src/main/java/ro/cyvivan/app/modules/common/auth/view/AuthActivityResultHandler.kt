/*
 * Sends an activity result down one of two paths, chosen by resultKind. Kind 0 takes a picked file
 * Uri, wraps it as a file part with FileUtils, and starts a ViewModelCoroutine on the activity's
 * view model. Every other kind reads the result as a Boolean and, when it is true, opens the
 * activity's document picker with PermissionsHelper's easy-apply MIME types.
 */
package ro.cyvivan.app.modules.common.auth.view

import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ro.cyvivan.app.components.helpers.PermissionsHelper
import ro.cyvivan.app.modules.candidate.editCv.viewmodel.ViewModelCoroutine
import ro.cyvivan.components.network.api.util.FileUtils

// resultKind selects which of the activity's launchers this callback serves
class AuthActivityResultHandler(val activity: AuthActivity, val resultKind: Int) : ActivityResultCallback<Any?> {
    override fun onActivityResult(result: Any?) {
        // Kind 0 expects a Uri? and every other kind expects a Boolean, so a result of the wrong
        // type makes the cast throw ClassCastException.
        when (resultKind) {
            0 -> {
                // A null result or Uri.EMPTY starts nothing.
                val uri = result as Uri?
                if (uri != null && uri != Uri.EMPTY) {
                    val part = FileUtils.createFilePart(activity, uri, activity.contentResolver)

                    // If createFilePart gives null, the pick is dropped without any message.
                    if (part != null) {
                        val mdlt = activity.viewModel

                        // The work runs on Dispatchers.IO inside viewModelScope, so it is tied to
                        // the view model's life rather than the activity's.
                        mdlt.viewModelScope.launch(
                            Dispatchers.IO,
                            block = ViewModelCoroutine(mdlt, part, null, 16) as suspend CoroutineScope.() -> Unit
                        )
                    }
                }
            }
            // 1 to 5 (the Facebook, Google, LinkedIn and settings answers) wait in src/pending
            // (AuthActivityResultHandler.kt there): the launchers' own callbacks do that work.
            else -> if (!(result as Boolean)) return else activity.documentPickerLauncher.launch(
                PermissionsHelper.easyApplyMimeTypes
            )
        }
    }
}
