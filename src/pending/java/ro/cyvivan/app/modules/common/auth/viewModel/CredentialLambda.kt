package ro.cyvivan.app.modules.common.auth.viewModel

// The remainder of CredentialLambda (src/main/java): case 0, which needs the merged class
// androidx.compose.runtime.snapshots.c. It moves back when that class is written.

import androidx.compose.runtime.snapshots.c
import ro.cyvivan.app.components.auth.CustomCredentialManager

internal class CredentialLambdaPending(private val caseIndex: Int, private val viewModel: LoginViewModel, private val credentialManager: CustomCredentialManager) {
    suspend operator fun invoke() {
        when (caseIndex) {
            0 -> {
                val callback = c(viewModel, 19)
                credentialManager.retrieveCredential(callback)
            }

        }
    }
}
