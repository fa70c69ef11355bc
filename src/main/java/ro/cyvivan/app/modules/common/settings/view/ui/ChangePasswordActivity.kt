package ro.cyvivan.app.modules.common.settings.view.ui

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import ro.cyvivan.app.components.auth.AuthManager
import ro.cyvivan.app.components.storage.DataStoreManager
import ro.cyvivan.app.modules.common.settings.actions.changePassword.PasswordUpdateCurrentEmail
import ro.cyvivan.app.modules.common.settings.viewmodel.ChangePasswordViewModel

/**
 * Settings: change the account's password (PUT v1/account-settings/change-current-password). The
 * form is ChangePasswordContent; the view model comes from ChangePasswordViewModelFactory, which
 * hands it the credential manager that keeps the new password. "entry_mode" marks an opening from
 * outside the settings list.
 */
@Suppress("UNCHECKED_CAST")
class ChangePasswordActivity : ComponentActivity() {
    companion object {
        @JvmField
        val STABILITY_PARAMETERS = 0
    }

    @JvmField
    val viewModel: Lazy<ChangePasswordViewModel> = ViewModelLazy(
        ChangePasswordViewModel::class, ChangePasswordStoreProvider(this, 0) as () -> ViewModelStore,
        ChangePasswordViewModelProvider(this, 0) as () -> ViewModelProvider.Factory,
        ChangePasswordStoreProvider(this, 1) as () -> CreationExtras
    )

    @JvmField
    var entryMode: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        entryMode = intent.getIntExtra("entry_mode", 0)
        // The account the new password is kept for in the credential manager.
        AuthManager.init(DataStoreManager(applicationContext)).headerInfo.email?.let {
            viewModel.value.dispatch(PasswordUpdateCurrentEmail(it))
        }
        setContent { ChangePasswordContent(this).invoke(currentComposer, 0) }
    }

    /** The top bar's back arrow. */
    fun handleBackPress() = finish()
}
