package com.bumptech.glide

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.modules.common.settings.actions.deactivateAccount.DeactivateAccountAction
import ro.cyvivan.app.modules.common.settings.compose.screen.DeactivateAccountScreenContent
import ro.cyvivan.app.modules.common.compose.BaseScreen
import ro.cyvivan.app.modules.common.settings.view.ui.state.DeactivateAccountUiState

/** Merged class of the minified build (not Glide): [Content] is the screen of DeactivateAccountActivity. */
object DeactivateAccountScreen {
    /** The reasons and the form under a top bar; with [hasMode] the bar shows no title. */
    @JvmStatic
    @Composable
    fun Content(hasMode: Boolean, state: DeactivateAccountUiState, onAction: (DeactivateAccountAction) -> Unit, onBack: () -> Unit) {
        BaseScreen(true, false, if (hasMode) "" else stringResource(R.string.account_deactivate_account_title), onBack) {
            DeactivateAccountScreenContent(state, onAction, LocalFocusManager.current, LocalContext.current)
        }
    }
}
