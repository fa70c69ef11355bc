package com.bumptech.glide

import ro.cyvivan.app.modules.common.compose.BaseScreen
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.modules.common.settings.actions.changePassword.ChangePasswordAction
import ro.cyvivan.app.modules.common.settings.compose.screen.ChangePasswordScreenContent
import ro.cyvivan.app.modules.common.settings.view.ui.state.ChangePasswordUiState

/** Merged class of the minified build (not Glide): [Content] is the screen of ChangePasswordActivity. */
object ChangePasswordScreen {
    /**
     * The form under a top bar whose back arrow runs [onBack]; with [hasEntryMode] (opened from
     * another flow than the settings list) the bar shows no title.
     */
    @JvmStatic
    @Composable
    fun Content(hasEntryMode: Boolean, uiState: ChangePasswordUiState, onIntent: (ChangePasswordAction) -> Unit, onBack: () -> Unit) {
        val focusManager = LocalFocusManager.current
        BaseScreen(true, false, if (hasEntryMode) "" else stringResource(R.string.account_change_password), onBack) {
            ChangePasswordScreenContent(uiState, onIntent, focusManager)()
        }
    }
}
