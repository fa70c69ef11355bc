/*
 * Shows a full-width row with a consent description on the left and a switch on the right. The
 * switch reads its checked state from consentState and hands every toggle to a CallbackDispatcher
 * built from consentModeHelper and consentState. The row therefore shows and updates whatever
 * helper and state are passed into the constructor.
 */
package ro.cyvivan.app.modules.common.settings.compose.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.compose.theme.customColors
import ro.cyvivan.app.components.helpers.ConsentModeHelper
import ro.cyvivan.app.modules.candidate.jobList.filters.view.CallbackDispatcher

/**
 * Displays a row with the consent mode toggle switch and its description text.
 *
 * The user can toggle consent mode with the switch.
 *
 * @property consentModeHelper Helper handling consent mode changes
 * @property consentState Mutable state tracking the current consent toggle value
 */
class ConsentModeContent(
    val consentModeHelper: ConsentModeHelper,
    val consentState: MutableState<Boolean>
) {

    @Composable
    operator fun invoke() {
        // SpaceBetween with Top alignment keeps the switch at the far end and level with the first
        // line of the description when that text wraps.
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
            modifier = Modifier
                .fillMaxWidth()
                .padding(dimensionResource(R.dimen.gap_2x))
        ) {
            // weight(1f) gives the text whatever width the switch leaves, so a long description
            // wraps instead of pushing the switch off screen.
            Text(
                text = stringResource(id = R.string.consent_mode_description),
                modifier = Modifier.weight(1f),
                color = MaterialTheme.customColors.onSurfaceStrong
            )

            // The dispatcher is remembered across recompositions and rebuilt only when
            // consentModeHelper changes, while checked is read from consentState on each
            // recomposition.
            Switch(
                checked = consentState.value,
                onCheckedChange = remember(consentModeHelper) { CallbackDispatcher(22, consentModeHelper, consentState) },
                modifier = Modifier.padding(dimensionResource(R.dimen.gap_2x)),
                colors = SwitchDefaults.colors(
                    checkedThumbColor = MaterialTheme.customColors.secondary
                )
            )
        }
    }
}
