package ro.cyvivan.app.modules.common.settings.view.ui

import android.os.Bundle
import androidx.activity.compose.setContent
import ro.cyvivan.app.components.helpers.ConsentModeHelper
import ro.cyvivan.app.components.storage.AppStorage
import ro.cyvivan.app.modules.BaseActivity
import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.activity.ComposeContentLambda

/**
 * Settings: data consent, the switch that grants or denies analytics and ad consent
 * (ConsentModeHelper keeps the choice in the app's preferences). "display_mode" in the intent marks
 * an opening from outside the settings list.
 */
class ConsentModeActivity : BaseActivity() {
    @JvmField
    val lazyState: Lazy<ConsentModeHelper> = lazy { ConsentModeHelper(AppStorage) }

    @JvmField
    var displayMode: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        displayMode = intent.getIntExtra("display_mode", 0)
        setContent { ComposeContentLambda(this, 7)() }
    }
}
