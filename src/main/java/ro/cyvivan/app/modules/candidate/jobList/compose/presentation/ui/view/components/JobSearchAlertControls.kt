/*
 * Renders a job-search alert strip whose content is chosen by two caller-owned flags, alertCreated
 * and notifyMe. When both are true it shows a notify-me label with a switch, and when only
 * alertCreated is true it shows an alert icon with a "created" label. When neither is true it
 * shows a card holding JobSearchAlertBanner. User actions go back to the caller through
 * onSaveAlert and onToggleAdminAlert, while the banner's visibility lives in local saveable state
 * that is shared with the banner.
 */
package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.view.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AddAlert
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource

import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.compose.theme.customColors

/**
 * Neither flag is changed here, so the parent must pass new values after a callback fires or the
 * same branch keeps rendering.
 */
@Composable
fun JobSearchAlertControls(
    alertCreated: Boolean,
    notifyMe: Boolean, count: Int,
    onSaveAlert: () -> Unit,
    onToggleAdminAlert: (Boolean) -> Unit
) {
    // Kept with rememberSaveable so the value survives recreation. It feeds both the banner
    // condition and the banner itself: true while the banner is presented, false once closed.
    val isPresentedAlertInfo = rememberSaveable { mutableStateOf(true) }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // At most one inner row is placed here, and when alertCreated is false this row has no
        // children.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(id = R.dimen.gap_2x)),
            horizontalArrangement = Arrangement.spacedBy(dimensionResource(id = R.dimen.gap)),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (notifyMe && alertCreated) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = stringResource(id = R.string.job_alert_notifyme),
                        color = colorResource(id = R.color.primary)
                    )
                    Spacer(modifier = Modifier.padding(dimensionResource(id = R.dimen.gap_2x)))
                    // checked is fixed at true because this branch runs only while notifyMe is
                    // true; a tap sends false to onToggleAdminAlert, and the switch moves only
                    // when the parent stops passing notifyMe as true.
                    Switch(
                        checked = true,
                        onCheckedChange = onToggleAdminAlert
                    )
                }
            } else if (notifyMe != true && alertCreated) {
                // End arrangement pushes the icon and label to the right edge, unlike the
                // start-aligned notify-me row.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.Top
                ) {
                    Icon(
                        imageVector = Icons.Rounded.AddAlert,
                        contentDescription = "alert saved",
                        modifier = Modifier.padding(end = dimensionResource(id = R.dimen.gap_2x)),
                        tint = MaterialTheme.customColors.primary,
                    )
                    Text(
                        text = stringResource(R.string.job_alert_created),
                        modifier = Modifier
                            .clickable {
                            }
                            .background(
                                colorResource(id = R.color.interviewBackground),
                                RoundedCornerShape(dimensionResource(id = R.dimen.gap_2x)),
                            ),
                        color = colorResource(id = R.color.primary)
                    )
                }
            }
        }
        // Example: with notifyMe false, alertCreated false and the banner not yet closed, the card
        // shows; once onSaveAlert leads the parent to pass alertCreated true, the card disappears
        // and the "created" row appears instead. After the banner is closed, it stays hidden even
        // if both flags return to false.
        if (!notifyMe && !alertCreated && isPresentedAlertInfo.value) {
            Card(
                modifier = Modifier.fillMaxWidth(), shape = RoundedCornerShape(
                    dimensionResource(id = R.dimen.gap_2x)
                ), colors = CardDefaults.cardColors(containerColor = MaterialTheme.customColors.surface)
            ) {
                // The state object itself is passed rather than its value, so a write inside the
                // banner recomposes the condition above.
                JobSearchAlertBanner(onSaveAlert, isPresentedAlertInfo)
            }
        }
    }

}
