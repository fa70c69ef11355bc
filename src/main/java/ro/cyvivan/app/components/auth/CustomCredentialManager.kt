/*
 * Wraps the androidx CredentialManager for password credentials, bound to an Activity. It can
 * retrieve a saved username and password, save new ones, and clear credential state on sign-out.
 * Results come back through callbacks, and a failed retrieval is reported as two empty strings.
 */
package ro.cyvivan.app.components.auth

import android.app.Activity
import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CreatePasswordRequest
import androidx.credentials.CredentialManager
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.GetPasswordOption
import androidx.credentials.PasswordCredential
import androidx.credentials.exceptions.GetCredentialException

class CustomCredentialManager(
    private val context: Activity
) {
    private val credentialManager: CredentialManager = CredentialManager.create(context)
    private val getPasswordOption = GetPasswordOption()
    /**
     * This request is built once and reused, and it asks only for password credentials.
     */
    private val getCredRequest = GetCredentialRequest(listOf(getPasswordOption))

    private fun handleSignIn(result: GetCredentialResponse, success: (String, String) -> Unit) {
        //Handle the successfully returned credential
        when (val credential = result.credential) {
            is PasswordCredential -> {
                val userName = credential.id
                val password = credential.password
                success(userName, password)
            }

            else -> {
                success("", "")    // Received an unknown credential
            }
        }
    }

    suspend fun retrieveCredential(success: (String, String) -> Unit) {
        try {
            val result = credentialManager.getCredential(
                context = context,
                request = getCredRequest,
            )
            handleSignIn(result) { userName, password ->
                success(userName, password)
            }
        } catch (e: GetCredentialException) {
            // A cancelled request or one with no saved credentials gives the same empty strings as
            // an unknown type, so callers must check for blanks.
            success("", "")
        }
    }

    /**
     * Exceptions from clearing are not caught here.
     */
    suspend fun signOut() {
        credentialManager.clearCredentialState(ClearCredentialStateRequest())
    }

    suspend fun storeCredential(
        username: String,
        password: String,
        success: () -> Unit,
        failure: () -> Unit
    ) {
        // Blank input fails before the system is asked.
        if (username.isBlank() || password.isBlank()) return failure()

        val request = CreatePasswordRequest(username, password)
        try {
            credentialManager.createCredential(context, request)
            success()
        } catch (e: Exception) {
            failure()
        }
    }
}
