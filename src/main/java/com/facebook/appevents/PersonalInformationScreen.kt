package com.facebook.appevents

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonSkippableComposable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.compose.theme.customColors
import ro.cyvivan.app.modules.common.settings.actions.personalInformation.PersonalInformationAction
import ro.cyvivan.app.modules.common.settings.actions.personalInformation.UpdateAgeVisibility
import ro.cyvivan.app.modules.common.settings.compose.screen.SettingsClickHandler
import ro.cyvivan.app.modules.common.settings.compose.view.DownloadButton
import ro.cyvivan.app.modules.common.compose.BaseScreen
import ro.cyvivan.app.modules.common.settings.view.ui.state.PersonalInformationUiState

/**
 * Merged class of the minified build (not Facebook's): [Content] is the screen of
 * PersonalInformationActivity, in the source form of the decompiled
 * compose/screen/PersonalInformationContent (src/pending): the data-download description and
 * button, then the hide-age row and its switch.
 */
object PersonalInformationScreen {
    /**
     * PersonalInformationContent calls this with the changed flags 54, which mark [state] as static:
     * the body must run on each of the caller's recompositions, or a new state would be skipped.
     */
    @JvmStatic
    @Composable
    @NonSkippableComposable
    fun Content(state: PersonalInformationUiState, onAction: (PersonalInformationAction) -> Unit, onBack: () -> Unit) {
        BaseScreen(true, false, stringResource(R.string.account_settings_label_download_personal_info), onBack) {
            Column(Modifier.padding(dimensionResource(R.dimen.gap_2x)), Arrangement.Top, Alignment.Start) {
                Text(stringResource(R.string.label_download_user_data_description), color = MaterialTheme.customColors.onSurfaceStrong)
                Spacer(Modifier.padding(dimensionResource(R.dimen.gap)))
                DownloadButton(stringResource(R.string.user_order_btn_download), onClick = SettingsClickHandler(onAction, 0) as () -> Unit)
                Spacer(Modifier.padding(dimensionResource(R.dimen.gap)))
                // A tap on the row flips the switch.
                Row(
                    Modifier.fillMaxWidth().clickable { onAction(UpdateAgeVisibility(!state.ageVisibility.visible)) },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        stringResource(R.string.personal_settings_hide_age_label),
                        Modifier.padding(end = dimensionResource(R.dimen.gap_2x)),
                        color = MaterialTheme.customColors.onSurfaceStrong
                    )
                    Switch(state.ageVisibility.visible, { onAction(UpdateAgeVisibility(it)) })
                }
            }
        }
    }
}
