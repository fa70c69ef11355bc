package com.bumptech.glide

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.res.stringResource
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.modules.common.settings.compose.screen.DataPrivacyContent
import ro.cyvivan.app.modules.common.compose.BaseScreen
import ro.cyvivan.app.modules.common.settings.viewmodel.CvViewLoaderViewModel

/** Merged class of the minified build (not Glide): [Content] is the screen of DataPrivacyActivity. */
object DataPrivacyScreen {
    /** The confidentiality text under a top bar; with [hasMode] the bar shows no title. */
    @JvmStatic
    @Composable
    fun Content(hasMode: Boolean, viewModel: CvViewLoaderViewModel, onBack: () -> Any?) {
        BaseScreen(true, false, if (hasMode) "" else stringResource(R.string.label_data_privacy), { onBack() }) {
            DataPrivacyContent(viewModel).invoke(currentComposer, 0)
        }
    }
}
