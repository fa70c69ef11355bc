/*
 * Draws the action row of a job card: an apply button whose label, icon and colours depend on the
 * job's state string, plus an optional share button. A caller builds ActionsRowContent with two
 * visibility flags, the state string and one callback, then calls Content() from composition.
 * Every tap goes through that single callback. The apply button passes the state string, and the
 * share button passes SECONDARY_ACTION_TYPE_SHARE, so the caller tells the two apart by the value
 * it receives.
 */
package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Archive
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.FloatingActionButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ro.cyvivan.app.components.compose.theme.customColors
import ro.cyvivan.app.components.compose.util.Dimensions
import ro.cyvivan.app.entity.openapi.JobState
import ro.cyvivan.androidapp.R

/**
 * Keeps no mutable state; Content reads only the four constructor values, so showing different
 * flags or a new state means building a new instance.
 */
internal class ActionsRowContent(
    private val showApply: Boolean,
    private val jobStateType: String,
    private val onApplyClick: (pageType: String) -> Unit,
    private val showSecondaryAction: Boolean
) {

    @Composable
    fun Content() {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = Dimensions.largePadding),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {

            // With both flags false the Row still fills the width and keeps its top padding, but
            // shows nothing.
            if (showApply) {
                // Pairs a string resource id with the visuals. For example, a jobStateType equal
                // to JobState.PASSIVE.type gives the fast-apply label with a check icon on
                // secondary10. Any other unmatched string, including an empty one, falls to the
                // generic apply label.
                val applyData = when (jobStateType) {
                    // An archived job still gets a tappable button, and its tap sends the archived
                    // state type to onApplyClick.
                    JobState.ARCHIVED.type -> R.string.global_bnt_archived_job to ActionContentData(
                        icon = Icons.Filled.Archive,
                        textColor = MaterialTheme.customColors.onSurfaceStrong,
                        containerColor = MaterialTheme.customColors.primary
                    )

                    JobState.PASSIVE.type -> R.string.global_bnt_fast_apply_workplace_job to ActionContentData(
                        icon = Icons.Filled.Check,
                        textColor = MaterialTheme.customColors.onSurfaceStrong,
                        containerColor = MaterialTheme.customColors.secondary10
                    )

                    else -> R.string.label_apply to ActionContentData(
                        icon = Icons.Filled.Check,
                        textColor = MaterialTheme.customColors.secondary,
                        containerColor = MaterialTheme.customColors.secondary10
                    )
                }

                // weight(1f) makes the two buttons split the row in half when both show; a lone
                // button fills the whole row.
                ExtendedFloatingActionButton(
                    modifier = Modifier
                        .height(Dimensions.cardActionImageSize)
                        .weight(weight = 1f),
                    onClick = { onApplyClick(jobStateType) },
                    icon = {
                        ActionIconContent(
                            icon = applyData.second.icon,
                            labelRes = applyData.first,
                            tint = applyData.second.textColor
                        )()
                    },
                    text = {
                        ActionLabelContent(
                            labelRes = applyData.first,
                            color = applyData.second.textColor
                        )()
                    },
                    containerColor = applyData.second.containerColor,
                    elevation = FloatingActionButtonDefaults.elevation(
                        defaultElevation = 0.dp,
                        pressedElevation = 0.dp,
                        focusedElevation = 0.dp,
                        hoveredElevation = 5.dp
                    )
                )
            }

            if (showSecondaryAction) {
                // Has an empty icon slot, so only the label shows; its elevation matches the apply
                // button, flat except 5dp on hover.
                ExtendedFloatingActionButton(
                    modifier = Modifier
                        .height(Dimensions.cardActionImageSize)
                        .weight(weight = 1f),
                    onClick = { onApplyClick(SECONDARY_ACTION_TYPE_SHARE) },
                    icon = {},
                    text = {
                        SecondaryActionLabelContent(onApplyClick = onApplyClick)
                    },
                    containerColor = MaterialTheme.customColors.primary10,
                    elevation = FloatingActionButtonDefaults.elevation(
                        defaultElevation = 0.dp,
                        pressedElevation = 0.dp,
                        focusedElevation = 0.dp,
                        hoveredElevation = 5.dp
                    )
                )
            }
        }
    }
}

/** The secondary card action: sharing the job. */
const val SECONDARY_ACTION_TYPE_SHARE = "share"

/** The icon and colours of the apply button for one job state. */
data class ActionContentData(
    val icon: androidx.compose.ui.graphics.vector.ImageVector,
    val textColor: androidx.compose.ui.graphics.Color,
    val containerColor: androidx.compose.ui.graphics.Color
)

/** The share button's label; a tap on it shares like a tap on the button. */
@Composable
private fun SecondaryActionLabelContent(onApplyClick: (String) -> Unit) {
    /**
     * The label is its own TextButton, so a tap on the text is handled here rather than by the
     * outer button. It sends the same share value, so the caller sees no difference between the
     * two paths.
     */
    androidx.compose.material3.TextButton(onClick = { onApplyClick(SECONDARY_ACTION_TYPE_SHARE) }) {
        ActionLabelContent(labelRes = R.string.job_share, color = MaterialTheme.customColors.primary)()
    }
}
