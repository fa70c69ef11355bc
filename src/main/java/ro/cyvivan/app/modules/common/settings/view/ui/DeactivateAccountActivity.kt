package ro.cyvivan.app.modules.common.settings.view.ui

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import ro.cyvivan.app.modules.BaseActivity
import ro.cyvivan.app.modules.common.settings.viewmodel.DeactivateAccountViewModel

/**
 * Settings: deactivate (and optionally delete) the account (GET v1/static-lists/deactivation-reasons,
 * POST v1/account-settings/deactivate-account). The form is DeactivateAccountContent; "mode" in the
 * intent marks an opening from outside the settings list.
 */
@Suppress("UNCHECKED_CAST")
class DeactivateAccountActivity : BaseActivity() {
    @JvmField
    val viewModel: Lazy<DeactivateAccountViewModel> = ViewModelLazy(
        DeactivateAccountViewModel::class, DeactivateAccountStoreProvider(this, 0) as () -> ViewModelStore,
        DeactivateAccountFactoryProvider(this) as () -> ViewModelProvider.Factory,
        DeactivateAccountStoreProvider(this, 1) as () -> CreationExtras
    )

    @JvmField
    var mode: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mode = intent.getIntExtra("mode", 0)
        setContent { DeactivateAccountContent(this).invoke(currentComposer, 0) }
    }
}
