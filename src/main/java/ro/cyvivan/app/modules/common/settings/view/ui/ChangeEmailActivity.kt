/*
 * Opens the change-email form. onCreate reads the entry mode, passes the stored account email to
 * the view model, and then sets the Compose content. ChangeEmailEffect later stores the new
 * address and closes the screen.
 */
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
import ro.cyvivan.app.modules.common.settings.actions.changeEmail.UpdateCurrentEmail
import ro.cyvivan.app.modules.common.settings.viewmodel.ChangeEmailViewModel

/**
 * Settings: change the account's email (POST v1/account-settings/change-email). The form is
 * ChangeEmailContent; "entry_mode" in the intent marks an opening from outside the settings list.
 */
@Suppress("UNCHECKED_CAST")
class ChangeEmailActivity : ComponentActivity() {
    companion object {
        @JvmField
        val STABILITY_PARAMETERS = 0
    }

    /**
     * ViewModelLazy calls its store, factory and extras providers only on the first value read, so
     * nothing is built while the activity is constructed.
     */
    @JvmField
    val viewModel: Lazy<ChangeEmailViewModel> = ViewModelLazy(
        ChangeEmailViewModel::class, ChangeEmailStoreProvider(this, 0) as () -> ViewModelStore,
        ChangeEmailFactoryProvider(this) as () -> ViewModelProvider.Factory, ChangeEmailStoreProvider(this, 1) as () -> CreationExtras
    )

    @JvmField
    var entryMode: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Defaults to 0 when the intent has no entry_mode.
        entryMode = intent.getIntExtra("entry_mode", 0)
        // The form shows the signed-in account's current address.
        AuthManager.init(DataStoreManager(applicationContext)).headerInfo.email?.let {
            // This is skipped when no email is stored. It runs before setContent, so the intent is
            // sent before the form is first composed.
            viewModel.value.onIntent(UpdateCurrentEmail(it))
        }
        setContent { ChangeEmailContent(this).invoke(currentComposer, 0) }
    }
}
