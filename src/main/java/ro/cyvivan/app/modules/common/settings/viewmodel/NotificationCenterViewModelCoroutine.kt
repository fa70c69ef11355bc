package ro.cyvivan.app.modules.common.settings.viewmodel

import kotlinx.coroutines.CoroutineScope

/**
 * The notification centre's confirmed action, in the form NotificationCenterProvider launches it:
 * NotificationCenterViewModelCoroutine(viewModel, continuation, kind). Kind 0 switches every
 * notification off (POST v1/user-disabled-notification/disable-all, SettingsLaunchBlock's case 3);
 * the outcome reaches actionResult.
 */
class NotificationCenterViewModelCoroutine(val viewModel: SettingsViewModel, val continuation: Any?, val kind: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        SettingsLaunchBlock(3, viewModel).run()
    }
}
