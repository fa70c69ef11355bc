package com.bumptech.glide

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.helpers.ConsentModeHelper
import ro.cyvivan.app.modules.common.settings.compose.screen.ConsentModeContent
import ro.cyvivan.app.modules.common.compose.BaseScreen

/** Merged class of the minified build (not Glide): [Content] is the screen of ConsentModeActivity. */
object ConsentModeScreen {
    /** The consent switch under a top bar; it starts from the stored choice. With [hasMode] the bar shows no title. */
    @JvmStatic
    @Composable
    fun Content(hasMode: Boolean, consentModeHelper: ConsentModeHelper, onBack: () -> Any?) {
        val consentState = remember(consentModeHelper) { mutableStateOf(consentModeHelper.isEnabled()) }
        BaseScreen(true, false, if (hasMode) "" else stringResource(R.string.consent_mode_title), { onBack() }) {
            ConsentModeContent(consentModeHelper, consentState)()
        }
    }
}
