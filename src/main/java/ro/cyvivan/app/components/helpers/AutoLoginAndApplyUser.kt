/*
 * Logs a user in from a token and, when the response succeeds and carries a user, stores that
 * user's API key and header info in the given AuthManager. Any exception is swallowed.
 */
package ro.cyvivan.app.components.helpers

import ro.cyvivan.components.network.api.JobsApiClient

import kotlinx.serialization.internal.ResponseHandler
import ro.cyvivan.app.components.auth.AuthManager
import ro.cyvivan.app.entity.openapi.LoggedUserRead
import ro.cyvivan.components.network.api.ApiClient

internal suspend fun autoLoginAndApplyUser(userToken: String, authManager: AuthManager): Any {
    try {
        val response = JobsApiClient.instance.getApi().autoLoginOpenApi(userToken)
        return ResponseHandler(response) {
            if (response.isSuccessful) {
                (it.data as LoggedUserRead?)?.let { user ->
                    authManager.updateApiKey(user.apiKey)
                    authManager.updateHeaderInfo(user.headerInfo)
                }
            }
        }
    } catch (_: Exception) { }
    // Reached only when the call throws, so the caller gets Unit instead of the handler's result.
    return Unit
}
