package coil3

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.data.repository.ApiBodyCallLambda
import ro.cyvivan.app.modules.common.settings.viewmodel.ChangePasswordViewModel
import ro.cyvivan.app.modules.common.settings.viewmodel.LaunchCoroutineAction

/**
 * Merged coroutine bodies of the minified build (not Coil). Only kind 1 is written here, for the
 * settings part; the other kinds wait with the rest of this file in
 * src/pending/java/coil3/SettingsAndSearchSuspendLambdas.kt.
 * Kind 1: after a password change, offers the account's email and new password to the credential
 * manager; success and failure both run [extra] (the view model's "done" event).
 */
class SettingsAndSearchSuspendLambdas(
    private val receiver: ViewModel,
    private val input: String,
    private val extra: Any?,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        when (kind) {
            1 -> {
                val viewModel = receiver as ChangePasswordViewModel
                val email = input
                // Read when this body runs, so later edits to the state are picked up.
                val password = viewModel.stateFlow.value.newPassword
                val apiBodyCallback = extra as ApiBodyCallLambda
                viewModel.customCredentialManager.storeCredential(
                    email,
                    password,
                    LaunchCoroutineAction(coroutineScope, apiBodyCallback, 0),
                    LaunchCoroutineAction(coroutineScope, apiBodyCallback, 1)
                )
            }
            else -> throw IllegalStateException("kind $kind is not in the build")
        }

    }
}
