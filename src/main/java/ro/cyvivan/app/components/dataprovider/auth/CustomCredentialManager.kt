/*
 * Wraps the Credential Manager for password credentials tied to one Activity: saving a username
 * and password, reading a saved pair back, and clearing credential state on sign-out. Results
 * arrive through callbacks, and a failed or non-password retrieval reports two empty strings, so
 * callers must treat blank values as nothing found.
 */
package ro.cyvivan.app.components.dataprovider.auth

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

    /**
     * Created once from the Activity and reused for every request.
     */
    private val credentialManager = CredentialManager.create(context)

    suspend fun signOut() {
        credentialManager.clearCredentialState(ClearCredentialStateRequest())
    }

    private val getPasswordOption = GetPasswordOption()
    /**
     * Built once and reused; it requests only saved passwords, so no other credential type is
     * offered.
     */
    private val getCredRequest = GetCredentialRequest(
        listOf(getPasswordOption)
    )

    suspend fun retrieveCredential(success: (String, String) -> Unit) {
        try {
            val result = credentialManager.getCredential(
                request = getCredRequest,
                context = context,
            )
            handleSignIn(result) { userName, password ->
                success(userName, password)
            }
        } catch (e: GetCredentialException) {
            // Any retrieval exception, such as the user cancelling or nothing being saved, still
            // calls success, with empty strings rather than an error.
            success("", "")
        }
    }

    private fun handleSignIn(result: GetCredentialResponse, success: (String, String) -> Unit) {
        val credential = result.credential
        when (credential) {
            is PasswordCredential -> {
                // The credential id is passed as the username.
                success(credential.id, credential.password)
            }

            else -> {
                // Catch any unrecognized credential type here.
                success("","")
            }
        }
    }

    suspend fun storeCredential(
        username: String,
        password: String,
        success: () -> Unit,
        failure: () -> Unit
    ) {
        // Blank input fails before any system call, so no empty credential is ever offered for
        // saving.
        if (username.isBlank() || password.isBlank()) {
            return failure()
        }

        val createPasswordRequest = CreatePasswordRequest(
            id = username,
            password = password
        )

        try {
            credentialManager.createCredential(
                request = createPasswordRequest,
                context = context,
            )
            success()
        } catch (e: Exception) {
            // Any exception from createCredential, including the user declining to save, ends in
            // failure.
            failure()
        }
    }
}
