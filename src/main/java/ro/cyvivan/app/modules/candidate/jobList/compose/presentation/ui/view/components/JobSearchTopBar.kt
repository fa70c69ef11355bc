/*
 * Draws a job-search header row with three parts: a rounded, tappable search pill showing the
 * current title, a filters icon button with a badge, and, when enabled, an overflow menu of list
 * types. The caller supplies every value shown except whether the menu is open. Taps go back
 * through the callbacks, so the caller must recompose with a new title, filter count or selected
 * type. The search counts as empty when the title's text matches the default title's text. That
 * test sets the text colour and decides whether the clear icon appears.
 */
package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.view.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AssignmentTurnedIn
import androidx.compose.material.icons.filled.BarChart
import androidx.compose.material.icons.filled.Bookmark
import androidx.compose.material.icons.filled.Dashboard
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Tune
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.compose.theme.customColors
import ro.cyvivan.app.components.compose.util.UiText
import ro.cyvivan.app.entity.MyJobsOption
import ro.cyvivan.app.modules.candidate.jobList.helper.JobListScreenType

/**
 * Top bar with a tappable search field, a filters button and, when showMyJobsMenu is true, a menu
 * for switching the job list type.
 */
@Composable
fun JobSearchTopBar(
    modifier: Modifier,
    searchTitle: UiText,
    defaultSearchTitle: UiText.DynamicString,
    onClearClick: () -> Unit,
    onRowClick: () -> Unit,
    activeFilterCount: Int,
    onBookmarkClick: () -> Unit,
    showMyJobsMenu: Boolean = false,
    selectedType: JobListScreenType = JobListScreenType.FRESH,
    onOptionSelected: (JobListScreenType) -> Unit = {}
) {
    // Resolved strings are compared, not the UiText objects, so any title whose text equals the
    // default's text is treated as empty. In that case the title is drawn in the muted colour and
    // the clear icon is hidden.
    val isSearchEmpty = searchTitle.asString() == defaultSearchTitle.asString()
    val customColors = MaterialTheme.customColors
    // Starts closed and is saved across recreation such as rotation. It turns true only from the
    // overflow button, and false on dismiss or after an option is picked.
    var isMenuExpanded by rememberSaveable { mutableStateOf(value = false) }

    // The search box's weight(1f) lets it take whatever width the filter and menu buttons leave,
    // with R.dimen.gap between the children.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(customColors.background),
        horizontalArrangement = Arrangement.spacedBy(dimensionResource(id = R.dimen.gap)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Clickable Search Row
        Box(
            modifier = Modifier
                .weight(1f)
                .height(48.dp)
                .clip(RoundedCornerShape(24.dp))
                .background(customColors.surface)
                .clickable(onClick = onRowClick)
                .padding(horizontal = 16.dp),
            contentAlignment = Alignment.CenterStart
        ) {
            // The title takes the remaining width via weight(1f), so the clear icon stays pinned
            // at the end while long titles are cut to one ellipsized line.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The search icon is decorative, so its null content description keeps it out of
                // accessibility output.
                Icon(
                    painter = painterResource(R.drawable.baseline_search_24),
                    contentDescription = null,
                    tint = customColors.onSurfaceMedium
                )
                // The strong colour marks a real search title, and the medium colour marks the
                // default placeholder text.
                Text(
                    text = searchTitle.asString(),
                    modifier = Modifier.weight(1f),
                    color = if (!isSearchEmpty) customColors.onSurfaceStrong else customColors.onSurfaceMedium,
                    fontSize = 14.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                // The icon has its own clickable, so a tap on it runs onClearClick and is handled
                // there rather than by the surrounding row's onRowClick.
                if (!isSearchEmpty) {
                    Icon(
                        painter = painterResource(R.drawable.ic_close_24),
                        contentDescription = stringResource(R.string.clear),
                        modifier = Modifier
                            .size(20.dp)
                            .clickable(onClick = onClearClick),
                        tint = customColors.onSurfaceMedium
                    )
                }
            }
        }

        // The filters button, its badge counting the filters in force (none: no badge). Clicks go
        // straight to onBookmarkClick.
        IconButton(
            onClick = onBookmarkClick,
            content = {
                BadgedBox(badge = { JobSearchBadgeCountContent(activeFilterCount) }) {
                // BadgedBox places the badge content over the corner of this tune icon.
                Icon(
                    imageVector = Icons.Filled.Tune,
                    contentDescription = null
                )
                }
            }
        )

        // With the flag false, nothing is added here, so the search box gains this width and
        // selectedType and onOptionSelected go unused.
        if (showMyJobsMenu) {
            // The list is rebuilt on every recomposition, and its order is the menu order: FRESH,
            // APPLIED, SAVED, EVALUATIONS.
            val options = listOf(
                MyJobsOption(
                    listType = JobListScreenType.FRESH,
                    labelResource = R.string.all_jobs_title,
                    imageVector = Icons.Filled.Dashboard
                ),
                MyJobsOption(
                    listType = JobListScreenType.APPLIED,
                    labelResource = R.string.label_myjobs_applications,
                    imageVector = Icons.Filled.AssignmentTurnedIn
                ),
                MyJobsOption(
                    listType = JobListScreenType.SAVED,
                    labelResource = R.string.label_myjobs_saved,
                    imageVector = Icons.Filled.Bookmark
                ),
                MyJobsOption(
                    listType = JobListScreenType.EVALUATIONS,
                    labelResource = R.string.cv_evaluations_page_title,
                    imageVector = Icons.Filled.BarChart
                )
            )

            val currentOption = options.find { it.listType == selectedType }

            // wrapContentSize(Alignment.TopStart) makes the box hug the overflow button, so the
            // DropdownMenu is anchored to that button's position.
            Box(
                modifier = Modifier.wrapContentSize(Alignment.TopStart)
            ) {
                // Only opens the menu; the choice itself is reported from the menu items.
                IconButton(
                    onClick = { isMenuExpanded = true },
                    content = {
                        Icon(
                            imageVector = Icons.Filled.MoreVert,
                            contentDescription = null
                        )
                    }
                )
                // Each item sets isMenuExpanded to false before calling onOptionSelected, so the
                // menu is already marked closed whatever the callback does. Picking the type that
                // is already selected still calls the callback, since nothing compares it with
                // selectedType.
                DropdownMenu(
                    expanded = isMenuExpanded,
                    onDismissRequest = { isMenuExpanded = false },
                    shape = RoundedCornerShape(dimensionResource(R.dimen.gap_2x)),
                    containerColor = MaterialTheme.customColors.surface,
                    content = {
                        options.forEach { option ->
                            DropdownMenuItem(
                                text = { Text(text = stringResource(option.labelResource)) },
                                onClick = {
                                    isMenuExpanded = false
                                    onOptionSelected(option.listType)
                                },
                                leadingIcon = {
                                    Icon(
                                        imageVector = option.imageVector,
                                        contentDescription = null
                                    )
                                }
                            )
                        }
                    }
                )
            }
        }
    }
}
