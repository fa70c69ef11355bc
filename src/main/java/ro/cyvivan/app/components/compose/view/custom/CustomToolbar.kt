/*
 * Draws a fixed-height top bar with a back arrow, a title and, when `showMyJobsMenu` is true, a
 * dropdown that switches between job lists. The title comes from looking up `selectedListType` in
 * the same option list that feeds the dropdown. `SIMILAR` has its own title, and any other
 * unmatched value falls back to the app name. Picking a menu entry only reports the chosen type
 * through `onMyJobsSelected` and closes the menu. The title changes only when the caller passes a
 * new `selectedListType`.
 */
package ro.cyvivan.app.components.compose.view.custom

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.AssignmentTurnedIn
import androidx.compose.material.icons.filled.BarChart
import androidx.compose.material.icons.filled.Bookmark
import androidx.compose.material.icons.filled.Dashboard
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.compose.theme.AppTheme
import ro.cyvivan.app.components.compose.theme.FontSizes
import ro.cyvivan.app.components.compose.theme.customColors
import ro.cyvivan.app.components.compose.util.Dimensions
import ro.cyvivan.app.entity.MyJobsOption
import ro.cyvivan.app.modules.candidate.jobList.helper.JobListScreenType

/**
 * Every parameter has a default, so a bare call shows the `FRESH` title with no menu, and taps on
 * it do nothing.
 */
@Composable
fun CustomToolbar(
    modifier: Modifier = Modifier,
    showMyJobsMenu: Boolean = false,
    selectedListType: JobListScreenType? = JobListScreenType.FRESH,
    onMyJobsSelected: (JobListScreenType) -> Unit = {},
    onBack: () -> Unit = {}
) {

    // The list order sets both the menu order and where dividers go. The list is also the lookup
    // table for the title, so each entry must have a distinct `listType`. It is rebuilt on every
    // recomposition because it is not wrapped in `remember`.
    val myJobsOptions = listOf(
        MyJobsOption(JobListScreenType.FRESH, R.string.all_jobs_title, Icons.Filled.Dashboard),
        MyJobsOption(JobListScreenType.APPLIED, R.string.label_myjobs_applications, Icons.Filled.AssignmentTurnedIn),
        MyJobsOption(JobListScreenType.SAVED, R.string.label_myjobs_saved, Icons.Filled.Bookmark),
        MyJobsOption(JobListScreenType.EVALUATIONS, R.string.cv_evaluations_page_title, Icons.Filled.BarChart)
    )
    // `rememberSaveable` keeps the menu's open or closed state when the activity is recreated, for
    // example on rotation.
    val showMyJobsDropdown = rememberSaveable { mutableStateOf(false) }
    // `SIMILAR` has no menu entry, so it needs its own title resource. For anything else, `find`
    // returns null when `selectedListType` is null or not in the list, and that yields 0. For
    // example, `APPLIED` gives `label_myjobs_applications`, while null gives 0 and then the app
    // name.
    val title = if (selectedListType != JobListScreenType.SIMILAR) {
        myJobsOptions.find { it.listType == selectedListType }?.labelResource ?: 0
    } else {
        R.string.job_label_custom_similar_jobs
    }
    // Fall back to the app name when no title matches the selected list type
    val titleResource = if (title > 0) {
        title
    } else {
        R.string.bj_app_name
    }

    // `clickable` is applied before `padding`, so the tap area covers the whole padded row, title
    // included, and every such tap calls `onBack`.
    Row(
        modifier = modifier
            .height(64.dp)
            .fillMaxWidth()
            .background(MaterialTheme.customColors.surface)
            .clickable {
                onBack()
            }
            .padding(Dimensions.largePadding),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The arrow has no click handler of its own; it relies on the row's `clickable`, and the
        // string resource labels it for accessibility.
        Icon(
            painter = painterResource(id = R.drawable.ic_arrow_back_24),
            contentDescription = stringResource(id = R.string.global_label_back),
            tint = MaterialTheme.customColors.onSurfaceStrong
        )
        Spacer(modifier = Modifier.width(16.dp))
        // `weight(1f)` makes the title take all leftover width, which pushes the dropdown button
        // to the end of the row.
        Text(
            text = stringResource(id = titleResource),
            modifier = Modifier.weight(1f),
            color = MaterialTheme.customColors.onSurfaceStrong,
            fontSize = FontSizes.large
        )
        if (showMyJobsMenu) {
            // Wrapping the button and menu in one `Box` places the popup next to the button rather
            // than at the row's start.
            Box(modifier = Modifier.wrapContentSize(Alignment.TopStart)) {
                // Each tap flips the flag, so tapping the arrow again closes an open menu.
                IconButton(onClick = { showMyJobsDropdown.value = !showMyJobsDropdown.value }) {
                    Icon(
                        imageVector = Icons.Filled.ArrowDropDown,
                        contentDescription = null,
                        tint = MaterialTheme.customColors.onSurfaceStrong
                    )
                }
                DropdownMenu(
                    expanded = showMyJobsDropdown.value,
                    onDismissRequest = { showMyJobsDropdown.value = false },
                    shape = RoundedCornerShape(dimensionResource(id = R.dimen.gap_2x)),
                    containerColor = MaterialTheme.customColors.surface,
                ) {
                    // In each item's `onClick`, the selection is reported first and then the menu
                    // closes. The icon reuses the label string as its content description.
                    myJobsOptions.forEachIndexed { index, option ->
                        DropdownMenuItem(
                            text = {
                                Text(
                                    text = stringResource(id = option.labelResource),
                                    color = MaterialTheme.customColors.onSurfaceStrong,
                                    fontSize = FontSizes.normal
                                )
                            },
                            onClick = {
                                onMyJobsSelected(option.listType)
                                showMyJobsDropdown.value = false
                            },
                            leadingIcon = {
                                Icon(
                                    imageVector = option.imageVector,
                                    contentDescription = stringResource(id = option.labelResource),
                                    modifier = Modifier.size(24.dp),
                                    tint = MaterialTheme.customColors.onSurfaceStrong
                                )
                            }
                        )
                        // Dividers go only between items. With four options, indices 0, 1 and 2
                        // each get one, for three dividers in total.
                        if (index < myJobsOptions.size - 1) {
                            HorizontalDivider(
                                modifier = Modifier
                                    .padding(horizontal = 8.dp)
                                    .background(MaterialTheme.customColors.onSurfaceLight),
                            )
                        }
                    }
                }
            }
        }
    }
}

@Preview
@Composable
fun PreviewCustomToolbar() {
    // The preview wraps the toolbar in `AppTheme` because it reads colors from
    // `MaterialTheme.customColors`.
    AppTheme {
        CustomToolbar()
    }
}
