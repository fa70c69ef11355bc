package com.facebook.appevents

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.res.stringResource
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.modules.common.settings.compose.screen.TermsAndConditionsContent
import ro.cyvivan.app.modules.common.compose.BaseScreen
import ro.cyvivan.app.modules.common.settings.viewmodel.CvViewModel

/**
 * Merged class of the minified build (not Facebook's): [Content] is the screen of
 * TermsAndConditionsActivity.
 */
object TermsAndConditionsScreen {
    /** The terms' text under a top bar; with [hasMode] the bar shows no title. */
    @JvmStatic
    @Composable
    fun Content(hasMode: Boolean, viewModel: CvViewModel, onBack: () -> Any?) {
        BaseScreen(true, false, if (hasMode) "" else stringResource(R.string.terms_and_conditions), { onBack() }) {
            TermsAndConditionsContent(viewModel).invoke(currentComposer, 0)
        }
    }
}
