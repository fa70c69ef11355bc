/*
 * Renders a header row above a resume list: a title and talent count on the left and, for a saved
 * search, either an alert toggle or a save button on the right. Visibility is worked out once from
 * the inputs, and the whole row is skipped when there is neither text nor a saved search to show.
 * The saved search supplies both identifiers, and an alert id takes priority over a search id.
 * Each control passes only its id to the caller through the matching callback, so any state change
 * is left to the caller.
 */
package ro.cyvivan.app.modules.company.resumeList.presentation.ui.view

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AddAlert
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.compose.theme.FontSizes
import ro.cyvivan.app.components.compose.theme.customColors
import ro.cyvivan.app.components.compose.util.Dimensions
import ro.cyvivan.app.entity.openapi.SavedResumeSearch

/**
 * Both callbacks default to no-ops, so a caller that passes neither gets a header that shows
 * content but does nothing when tapped; isSaved is nullable, and only a true value counts.
 */
@Composable
fun ResumeListHeader(
    title: String,
    count: Int,
    isSaved: Boolean? = false,
    savedSearch: SavedResumeSearch? = null,
    onSearchClick: ((String) -> Unit) = {},
    onAlertChange: ((String) -> Unit) = {}
) {
    // The text block needs a title with non-whitespace content or a count above zero; a blank
    // title with a count of zero or less hides it.
    val isVisible = title.isNotBlank() || count > 0
    // A null isSaved counts as not saved, so the controls need the flag to be exactly true and a
    // saved search object to be present.
    val isVisibleSavedSearch = isSaved == true && savedSearch != null
    if (isVisible || isVisibleSavedSearch) {
        Row(
            Modifier
                .fillMaxWidth()
                .background(MaterialTheme.customColors.background),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // Repeats the isVisible test, so the text column appears exactly when isVisible is
            // true.
            if (title.isNotBlank() || count > 0) {
                Column(
                    modifier = Modifier.padding(horizontal = Dimensions.largePadding),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    if (title.isNotBlank()) Text(
                        title,
                        color = MaterialTheme.customColors.onSurfaceStrong,
                        fontWeight = FontWeight.Bold
                    )
                    // With a title, the count replaces the "{{number}}" placeholder in the board
                    // label through a plain string replace; without a title, a count of 12 gives
                    // "12", a space, then the talents menu label.
                    if (count > 0) Text(
                        text = if (title.isNotBlank()) stringResource(id = R.string.global_label_search_among_talents_board).replace(
                            "{{number}}",
                            count.toString()
                        ) else "$count ${stringResource(id = R.string.menu_talents)}",
                        color = MaterialTheme.customColors.onSurfaceStrong
                    )
                }
            }
            // The weighted spacer pushes the saved-search controls to the row's end only when the
            // text block is also present; shown alone, the controls stay at the start because the
            // row uses Arrangement.Start.
            if (isVisible && isVisibleSavedSearch) {
                Spacer(modifier = Modifier.weight(1f))
            }
            if (isVisibleSavedSearch) {
                // Missing identifiers become empty strings, so the blank checks below decide which
                // control, if any, is drawn.
                val searchId = savedSearch?.resumeSearchId ?: ""
                val alertId = savedSearch?.resumeSearchAlertId ?: ""
                // A missing alert state shows the switch as off.
                val isActive = savedSearch?.isAlertActive ?: false
                Row(
                    horizontalArrangement = Arrangement.Absolute.Right,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // An existing alert wins: the switch shows even when a search id is also
                    // present, and the save button appears only with a search id and no alert id;
                    // with neither, nothing renders on the right.
                    if (alertId.isNotBlank()) {
                        val color = MaterialTheme.customColors.purple
                        Row(
                            modifier = Modifier
                                .height(Dimensions.buttonHeight)
                                .padding(horizontal = Dimensions.mediumPadding),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.spacedBy(Dimensions.mediumPadding)
                        ) {
                            Icon(
                                imageVector = Icons.Default.AddAlert,
                                contentDescription = null,
                                tint = color
                            )
                            Text(
                                modifier = Modifier,
                                text = stringResource(id = R.string.job_alert_notifyme),
                                color = color,
                                fontSize = FontSizes.normal
                            )
                            // The switch is controlled only by isActive: toggling it ignores the
                            // new checked value and just passes alertId to onAlertChange, so the
                            // switch changes only when the caller recomposes with an updated
                            // savedSearch.
                            Switch(
                                modifier = Modifier,
                                checked = isActive,
                                colors = SwitchDefaults.colors(
                                    checkedThumbColor = color,
                                    checkedTrackColor = MaterialTheme.customColors.surface,
                                    checkedBorderColor = color,
                                    uncheckedThumbColor = MaterialTheme.customColors.border,
                                    uncheckedTrackColor = MaterialTheme.customColors.surface,
                                    uncheckedBorderColor = MaterialTheme.customColors.border
                                ),
                                onCheckedChange = { onAlertChange(alertId) }
                            )
                        }
                    } else if (searchId.isNotBlank()) {
                        // A zero-width transparent border hides the outline so the button shows
                        // only the icon; a click passes the search id to onSearchClick.
                        OutlinedButton(
                            onClick = { onSearchClick(searchId) },
                            modifier = Modifier.height(Dimensions.buttonHeight),
                            shape = RoundedCornerShape(16.dp),
                            border = BorderStroke(0.dp, Color.Transparent),
                            contentPadding = PaddingValues(
                                horizontal = Dimensions.largePadding,
                                vertical = Dimensions.smallPadding
                            )
                        ) {
                            Row(
                                modifier = Modifier,
                                horizontalArrangement = Arrangement.Center,
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                Icon(
                                    painter = painterResource(id = R.drawable.ic_save_outlined),
                                    contentDescription = "",
                                    tint = MaterialTheme.customColors.purple,
                                    modifier = Modifier
                                        .padding(end = Dimensions.smallPadding)
                                        .size(Dimensions.iconSize),
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
