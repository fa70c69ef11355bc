/*
 * Runs the auto-login helper on the IO dispatcher, which keeps its network call off the caller's
 * thread, and returns its result.
 */
package ro.cyvivan.app.components.helpers

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ro.cyvivan.app.components.auth.AuthManager

internal suspend fun identifyAndSetUser(userToken: String, authManager: AuthManager) =
    withContext(Dispatchers.IO) {
        autoLoginAndApplyUser(userToken, authManager)
    }
