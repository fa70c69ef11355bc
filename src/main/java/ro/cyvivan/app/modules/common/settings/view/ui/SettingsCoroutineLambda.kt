package ro.cyvivan.app.modules.common.settings.view.ui

import kotlinx.coroutines.CoroutineScope
import ro.cyvivan.app.components.auth.AuthManager
import ro.cyvivan.app.components.storage.DataStoreManager

/**
 * The settings screens' one-time effects, by kind. Kind 2 (deactivate account): the view model's
 * event comes once the server has closed the account, whose sessions end with it; the stored
 * session is dropped and the screen closes with RESULT_OK.
 */
class SettingsCoroutineLambda(val activity: Any, val state: Any?, val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        when (kind) {
            2 -> {
                val a = activity as DeactivateAccountActivity
                a.viewModel.value.events.collect {
                    AuthManager.init(DataStoreManager(a.applicationContext)).clear()
                    a.finishWithResult()
                }
            }
            else -> throw IllegalStateException("kind $kind is not in the build")
        }
    }
}
