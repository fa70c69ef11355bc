/*
 * Draws the rows of a dropdown of job-application stats inside a column. Each item becomes a
 * DropdownMenuItem with a label and an icon, tinted by whether its id matches selectedId. Clicking
 * a row reports the id and item, then closes the menu through the shared expanded state.
 */
package ro.cyvivan.app.modules.company.resumeList.presentation.ui.view

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import ro.cyvivan.app.components.compose.theme.customColors
import ro.cyvivan.app.entity.openapi.JobApplicationStatsItem

/**
 * Holds no state of its own. The caller owns expandedState and must pass a new selectedId after
 * onItemSelected for the highlight to move.
 */
class StatsDropdownMenuContent(
    private val items: List<JobApplicationStatsItem>,
    private val selectedId: Int,
    private val onItemSelected: (Int, JobApplicationStatsItem) -> Unit,
    private val expandedState: MutableState<Boolean>,
) {
    @Composable
    operator fun ColumnScope.invoke() {
        items.forEachIndexed { index, item ->
            val isItemSelected = (item.id == selectedId)
            // The label and icon share this one colour, so the whole selected row is highlighted.
            val itemColor = if (isItemSelected) {
                MaterialTheme.customColors.onSurfaceStrong
            } else {
                MaterialTheme.customColors.onSurfaceLight
            }
            DropdownMenuItem(
                text = {
                    FilterLabelText(
                        item = item,
                        color = itemColor,
                    )
                },
                onClick = {
                    onItemSelected(item.id, item)
                    expandedState.value = false
                },
                leadingIcon = {
                    StatsChipIcon(item = item, color = itemColor)
                },
            )
            // No divider after the last entry
            if (index < items.size - 1) {
                HorizontalDivider(Modifier.padding(horizontal = 8.dp))
            }
        }
    }
}
