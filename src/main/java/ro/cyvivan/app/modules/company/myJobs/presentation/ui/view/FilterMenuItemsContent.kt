/*
 * Builds the rows of a filter dropdown from a list of options, with one menu item per option and a
 * divider between neighbours. Picking a row first reports the option through the callback and then
 * sets the shared expanded flag to false, so the caller's menu closes. The selected option is
 * drawn in the secondary color and all others in the strong surface color.
 */
package ro.cyvivan.app.modules.company.myJobs.presentation.ui.view

import androidx.compose.foundation.background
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
import ro.cyvivan.app.entity.FilterByOption
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.ui.res.stringResource
import ro.cyvivan.app.components.compose.theme.FontSizes

@Composable
fun ColumnScope.FilterMenuItemsContent(
    options: List<FilterByOption>, selectedOption: FilterByOption,
    onOptionSelected: (FilterByOption) -> Unit,
    selectedState: MutableState<Boolean>
) {
    options.forEachIndexed { index, option ->
        val color = if (option == selectedOption) {
            MaterialTheme.customColors.secondary
        } else MaterialTheme.customColors.onSurfaceStrong

        DropdownMenuItem(text = { Text(stringResource(option.labelResource), color = color, fontSize = FontSizes.normal) }, onClick = {
            onOptionSelected(option)
            selectedState.value = false
        }, leadingIcon = { Icon(option.imageVector, stringResource(option.labelResource), Modifier.size(24.dp), tint = color) }
        )
        // A divider follows every item except the last. With three options, indices 0 and 1 get
        // one and index 2 gets none, and an empty list draws nothing at all.
        if (index < options.size - 1) {
            HorizontalDivider(
                modifier = Modifier.padding(horizontal = 8.dp)
                    .background(color = MaterialTheme.customColors.onSurfaceLight)
            )
        }
    }
}
