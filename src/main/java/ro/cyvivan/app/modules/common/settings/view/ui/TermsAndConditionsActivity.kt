package ro.cyvivan.app.modules.common.settings.view.ui

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ro.cyvivan.app.modules.BaseActivity
import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.activity.ComposeContentLambda
import ro.cyvivan.app.modules.common.settings.viewmodel.CvViewModel
import ro.cyvivan.app.modules.common.settings.viewmodel.FetchCvStateLambda

/**
 * Settings: the terms and conditions (GET v1/terms-and-conditions). Opening the screen accepts
 * them for a signed-in account (POST v1/terms-and-conditions, whose answer is not read; a guest's
 * is refused), then shows the text. "display_mode" in the intent marks an opening from outside the
 * settings list.
 */
class TermsAndConditionsActivity : BaseActivity() {
    @JvmField
    var displayMode: Int = 0

    fun settingsViewModel(): CvViewModel = ViewModelProvider(this)[CvViewModel::class.java]

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        displayMode = intent.getIntExtra("display_mode", 0)
        val viewModel = settingsViewModel()
        if (savedInstanceState == null) {
            viewModel.viewModelScope.launch {
                FetchCvStateLambda(viewModel, 0)(this)
                FetchCvStateLambda(viewModel, 1)(this)
            }
        }
        setContent { ComposeContentLambda(this, 9)() }
    }
}
