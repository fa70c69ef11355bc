package ro.cyvivan.app.modules.common.settings.view.ui

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import ro.cyvivan.app.modules.BaseActivity
import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.activity.ComposeContentLambda
import ro.cyvivan.app.modules.common.settings.viewmodel.CvViewLoaderViewModel

/**
 * Settings: data privacy, the confidentiality text (GET v1/confidentiality), which the view model
 * loads when it is made. "display_mode" in the intent marks an opening from outside the settings
 * list (the top bar then shows no title).
 */
@Suppress("UNCHECKED_CAST")
class DataPrivacyActivity : BaseActivity() {
    @JvmField
    val viewModel: Lazy<CvViewLoaderViewModel> = ViewModelLazy(
        CvViewLoaderViewModel::class, DataPrivacyStoreProvider(this, 0) as () -> ViewModelStore,
        DataPrivacyFactoryProvider(this) as () -> ViewModelProvider.Factory,
        DataPrivacyStoreProvider(this, 1) as () -> CreationExtras
    )

    @JvmField
    var displayMode: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        displayMode = intent.getIntExtra("display_mode", 0)
        setContent { ComposeContentLambda(this, 8)() }
    }
}
