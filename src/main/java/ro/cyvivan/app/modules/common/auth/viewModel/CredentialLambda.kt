/*
 * Links LoginViewModel and CustomCredentialManager in one of two ways. It either asks the manager
 * to retrieve a saved credential through a callback built from the view model, or it saves the
 * current username and password. The save is skipped when those values match the view model's
 * pending provider and token.
 */
package ro.cyvivan.app.modules.common.auth.viewModel

import androidx.compose.runtime.snapshots.PagingAndCredentialCallbacks
import androidx.lifecycle.LiveData
import ro.cyvivan.app.components.auth.CustomCredentialManager
import ro.cyvivan.components.network.api.ApiMessageResult

// caseIndex 0 retrieves a saved credential, otherwise the current one is stored.
internal class CredentialLambda(
    private val caseIndex: Int,
    private val viewModel: LoginViewModel,
    private val credentialManager: CustomCredentialManager
) {
    suspend operator fun invoke() {
        when (caseIndex) {
            0 -> {
                val callback = PagingAndCredentialCallbacks<String, String, Unit>(viewModel, 19)
                credentialManager.retrieveCredential(callback)
            }

            else -> {
                @Suppress("UNCHECKED_CAST")
                val credentialLiveData = viewModel.password as LiveData<String>
                @Suppress("UNCHECKED_CAST")
                val emailLiveData = viewModel.username as LiveData<String>
                val pendingProvider = viewModel.pendingProvider
                val emailValue = emailLiveData.getValue()
                val pendingToken = viewModel.pendingToken
                val credentialValue = credentialLiveData.getValue()
                // Both checks use equality, so two nulls also match. For example, a username "ana"
                // equal to pendingProvider and a password equal to pendingToken posts the message
                // result on resetState and stores nothing.
                if (pendingProvider == emailValue && pendingToken == credentialValue) {
                    viewModel.resetState.postValue(ApiMessageResult(null, null, null, null, 15))
                } else {
                    val email = emailLiveData.value ?: ""
                    val password = credentialLiveData.value ?: ""
                    val onSuccess = ResetStateAction(viewModel, 0)
                    val onError = ResetStateAction(viewModel, 1)
                    // Null values are stored as empty strings. ResetStateAction 0 runs on success
                    // and ResetStateAction 1 on error.
                    credentialManager.storeCredential(
                        email,
                        password,
                        { onSuccess.invoke() },
                        { onError.invoke() }
                    )
                }
            }
        }
    }
}
