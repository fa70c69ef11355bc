/*
 * Renders a full-width, scrollable list of reasons as radio-button rows, with an optional header
 * above and an optional extra composable below. The caller owns the selection. Each row compares
 * its option's id to selectedId and reports taps through onItemSelected. The checked state
 * therefore changes only when the caller recomposes this with a new selectedId.
 */
package ro.cyvivan.app.modules.common.settings.compose.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.compose.theme.customColors
import ro.cyvivan.app.entity.candidate.GeneralObject

@Composable
fun SingleSelectionReasonList(
    header: (@Composable () -> Unit)?,
    reasonList: List<GeneralObject>,
    selectedId: Int,
    onItemSelected: (GeneralObject) -> Unit,
    itemLabel: (@Composable () -> Unit)?
) {
    LazyColumn(
        modifier = Modifier.fillMaxWidth()
    ) {
        // A non-null header becomes the first lazy item, so it scrolls with the rows. Null adds
        // nothing.
        header?.let { content -> item { content() } }
        items(reasonList) { option ->
            val isSelected = option.id == selectedId
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = { onItemSelected(option) }),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // The radio button repeats the row's handler, so tapping either one reports the
                // same option.
                RadioButton(
                    selected = isSelected,
                    onClick = { onItemSelected(option) }
                )
                Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.gap_0_5x)))
                // A null name shows as an empty label.
                Text(text = option.name.orEmpty(), color = MaterialTheme.customColors.onSurfaceStrong)
            }
        }
        // itemLabel, when present, is appended after all rows as a trailing lazy item.
        itemLabel?.let { content -> item { content() } }
    }
}
