/*
 * Draws a top bar with a rounded search field, a badged filter button, an optional action button
 * and, when stats items are supplied, a star button that opens a dropdown of those items. The
 * search field compares the resolved title with the resolved default title, which decides whether
 * the text is dimmed and whether the clear icon appears. Every tap is passed to the caller through
 * a callback. The only state kept here is whether the dropdown is open. The caller owns the
 * selection: it passes selectedId in to drive the highlighting and receives the picked id and
 * application count through onItemSelected.
 */
package ro.cyvivan.app.modules.company.resumeList.presentation.ui.view

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.compose.theme.customColors
import ro.cyvivan.app.components.compose.util.UiText
import ro.cyvivan.app.entity.openapi.JobApplicationStatsItem

@Composable
fun ResumeSearchTopBar(
    modifier: Modifier,
    searchTitle: UiText,
    defaultSearchTitle: UiText.DynamicString,
    onClearClick: () -> Unit,
    onSearchClick: () -> Unit,
    kind: Int,
    onBackClick: () -> Unit,
    statsItems: List<JobApplicationStatsItem>? = null,
    selectedId: Int = 0,
    onItemSelected: (Int, Int) -> Unit = { _, _ -> },
    showActionButton: Boolean = false,
    onActionClick: () -> Unit = {}
) {
    // Compares the resolved strings, not the UiText objects, so two different UiText values with
    // the same text count as default; for example, if both resolve to the same placeholder text,
    // isDefault is true, the text is dimmed and the clear icon is hidden.
    val isDefault = searchTitle.asString() == defaultSearchTitle.asString()
    // rememberSaveable keeps the open or closed flag across recreation such as rotation; the menu
    // starts closed.
    val showDropdown = rememberSaveable { mutableStateOf(false) }

    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(MaterialTheme.customColors.background),
        horizontalArrangement = Arrangement.spacedBy(dimensionResource(id = R.dimen.gap)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the field all the width left after the fixed-size buttons. The clip
        // comes before background and clickable so both the fill and the ripple follow the 24dp
        // corners, which is half the 48dp height and gives a pill shape. Padding comes after
        // clickable, so the padded edge is tappable too.
        Box(
            modifier = Modifier
                .weight(1f)
                .height(48.dp)
                .clip(RoundedCornerShape(24.dp))
                .background(MaterialTheme.customColors.surface)
                .clickable { onSearchClick() }
                .padding(horizontal = 16.dp),
            contentAlignment = Alignment.CenterStart
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.baseline_search_24),
                    contentDescription = null,
                    tint = MaterialTheme.customColors.onSurfaceMedium
                )
                // weight(1f) plus a single line with ellipsis lets a long title shrink in place
                // and leaves room for the clear icon.
                Text(
                    text = searchTitle.asString(),
                    modifier = Modifier.weight(1f),
                    color = if (!isDefault) MaterialTheme.customColors.onSurfaceStrong else MaterialTheme.customColors.onSurfaceMedium,
                    fontSize = 14.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                if (!isDefault) {
                    // This icon has its own clickable inside the field's clickable, so a tap on it
                    // calls onClearClick and not onSearchClick.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_close_24),
                        contentDescription = stringResource(id = R.string.clear),
                        modifier = Modifier
                            .size(20.dp)
                            .clickable { onClearClick() },
                        tint = MaterialTheme.customColors.onSurfaceMedium
                    )
                }
            }
        }

        // The filter button; kind is the number of active filters, shown as its badge.
        IconButton(
            onClick = onBackClick,
            content = {
                BadgedBox(badge = { with(ResumeSearchBadgeContent(kind)) { invoke() } }) {
                    with(ResumeSearchTuneIcon) { Content() }
                }
            }
        )

        // Hidden unless the caller opts in, since showActionButton defaults to false.
        if (showActionButton) {
            IconButton(
                onClick = onActionClick,
                content = {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_video_library_fill_24),
                        contentDescription = null,
                        tint = MaterialTheme.customColors.primary
                    )
                }
            )
        }

        // A null list hides the star button completely, while an empty list still shows the button
        // and opens an empty menu.
        if (statsItems != null) {
            val selectedItem = statsItems.firstOrNull { it.id == selectedId }

            // Wrapping the button in a box of its own size gives the DropdownMenu an anchor, so
            // the menu opens from this button's position.
            Box(
                modifier = Modifier.wrapContentSize(Alignment.TopStart)
            ) {
                // Each tap toggles the menu, so a second tap closes it.
                IconButton(
                    onClick = { showDropdown.value = !showDropdown.value },
                    content = {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_star_outline_24),
                            contentDescription = null,
                            tint = MaterialTheme.customColors.primary
                        )
                    }
                )
                // Taps outside the menu or a back press close it through onDismissRequest without
                // changing the selection.
                DropdownMenu(
                    expanded = showDropdown.value,
                    onDismissRequest = { showDropdown.value = false },
                    shape = RoundedCornerShape(dimensionResource(id = R.dimen.gap_2x)),
                    containerColor = MaterialTheme.customColors.surface
                ) {
                    // One row per stats item, in list order. Each row shows the label followed by
                    // its count, so a label with nrApplications 3 reads as the label then "(3)".
                    // Tapping a row reports the id and count first and then closes the menu.
                    statsItems.forEach { item ->
                        DropdownMenuItem(
                            modifier = Modifier
                                .background(
                                    if (item.id == selectedId) {
                                        // Rows whose id equals selectedId get the selected
                                        // background; with the default selectedId of 0, a row with
                                        // id 0 is highlighted, and if ids repeat, every matching
                                        // row is.
                                        MaterialTheme.customColors.surfaceSelected
                                    } else {
                                        MaterialTheme.customColors.surface
                                    }
                                )
                                .fillMaxWidth(),
                            contentPadding = PaddingValues(
                                horizontal = dimensionResource(id = R.dimen.gap_3x),
                                vertical = dimensionResource(id = R.dimen.gap_half)
                            ),
                            text = {
                                val translatedText = item.label
                                Text(
                                    text = "$translatedText (${item.nrApplications})",
                                    modifier = if (item.id == selectedId) {
                                        // The border comes before the padding, so the outline is
                                        // drawn outside the gap around the text, with the same
                                        // corner radius as the menu.
                                        Modifier.border(
                                            1.dp,
                                            MaterialTheme.customColors.primary,
                                            shape = RoundedCornerShape(dimensionResource(id = R.dimen.gap_2x))
                                        )
                                    } else {
                                        Modifier
                                    }
                                        .padding(dimensionResource(id = R.dimen.gap)),
                                    color = MaterialTheme.customColors.onSurfaceStrong
                                )
                            },
                            onClick = {
                                onItemSelected(item.id, item.nrApplications)
                                showDropdown.value = false
                            }
                        )
                    }
                }
            }
        }
    }
}
