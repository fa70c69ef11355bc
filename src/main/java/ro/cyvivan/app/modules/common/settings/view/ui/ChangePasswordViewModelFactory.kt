/*
 * Creates the change-password ViewModel, giving each new ChangePasswordViewModel a
 * CustomCredentialManager built from the owning ChangePasswordActivity.
 */
package ro.cyvivan.app.modules.common.settings.view.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import ro.cyvivan.app.components.auth.CustomCredentialManager
import ro.cyvivan.app.modules.common.settings.viewmodel.ChangePasswordViewModel

// ViewModel factory with CredentialManager
class ChangePasswordViewModelFactory(  private val activity: ChangePasswordActivity) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Passing this check means modelClass is ChangePasswordViewModel or one of its supertypes,
        // so the unchecked cast to T holds; any other class ends in IllegalArgumentException.
        if (modelClass.isAssignableFrom(ChangePasswordViewModel::class.java)) {
            return ChangePasswordViewModel(CustomCredentialManager(activity)) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
