package ro.cyvivan.app.modules.common.settings.view.ui

import android.app.Activity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/**
 * The change-password screen's one-time effect: the view model's only event comes once the new
 * password is saved (and offered to the credential manager), and the screen then closes with
 * RESULT_OK for the settings list that started it.
 */
class ChangePasswordEffect(val activity: ChangePasswordActivity, val state: Any?, val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        activity.viewModel.value.eventFlow.collectLatest {
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }
    }
}
