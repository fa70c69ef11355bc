/*
 * Emits one dropdown item per option and places a divider between neighbouring items. Tapping an
 * item first calls the caller's callback and then stores that option in the shared selectedState,
 * so the caller and this content both see the current choice. Because it extends ColumnScope, it
 * can only be called from inside a column-scoped block such as a menu's content.
 */
package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.view.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ro.cyvivan.app.components.compose.theme.getCustomColors
import ro.cyvivan.app.entity.MyJobsOption

@Composable
fun ColumnScope.JobSearchDropdownContent(
    options: List<MyJobsOption>,
    onOptionSelected: (MyJobsOption) -> Unit,
    selectedState: MutableState<MyJobsOption?>
) {
    options.forEachIndexed { index, option ->
        DropdownMenuItem(
            text = { ComposeContent(option) },
            onClick = remember(onOptionSelected, option, selectedState) {{
                // The callback runs before the state write, so during the call selectedState still
                // holds the previous selection.
                onOptionSelected(option)
                selectedState.value = option
            }},
            leadingIcon = { MyJobsOptionIcon(option) },
        )

        // Divider between items, none after the last one
        if (index < options.size - 1) {
            // With three options, indices 0 and 1 pass the check and give two dividers; an empty
            // list emits nothing at all.
            HorizontalDivider(
                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .background(MaterialTheme.getCustomColors().onSurfaceLight),
            )
        }
    }
}
