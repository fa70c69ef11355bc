/*
 * Draws a job-list top bar with a rounded search pill on the left and a status-filter dropdown on
 * the right. The pill shows the current search title and a clear icon while a search is active. It
 * also holds a tune button badged with paramsCount, and a tap anywhere else on the pill calls
 * onSearchClick. The filter button shows the icon of the option matching filterType, and picking
 * an item reports that option's type string through onFilterSelected. The caller owns filterType
 * and must pass the new value back before the icon changes; only the menu's open state lives here.
 */
package ro.cyvivan.app.modules.company.myJobs.presentation.ui.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.List
import androidx.compose.material.icons.filled.Archive
import androidx.compose.material.icons.filled.Block
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.DropdownMenu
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
import ro.cyvivan.app.components.helpers.FilterBy
import ro.cyvivan.app.entity.FilterByOption
import androidx.compose.material3.BadgedBox

/**
 * Every callback comes from the caller, and filterType defaults to ALL's type, so a caller that
 * never filters still gets a valid selection.
 */
@Composable
fun MyJobsSearchTopBar(
    modifier: Modifier,
    searchTitle: UiText,
    defaultSearchTitle: UiText.DynamicString,
    onClearClick: () -> Unit,
    onSearchClick: () -> Unit,
    paramsCount: Int,
    onBackClick: () -> Unit,
    filterType: String = FilterBy.ALL.type,
    onFilterSelected: (String) -> Unit = {}
) {
    // The search field counts as active once its title differs from the default one
    val isSearchActive = searchTitle.asString() != defaultSearchTitle.asString()
    // The list is rebuilt on each recomposition, and its order is the order the menu shows;
    // ARCHIVED is labelled with the draft status string.
    val options = listOf(
        FilterByOption(
            filterBy = FilterBy.ALL,
            labelResource = R.string.agents_status_label_all,
            imageVector = Icons.AutoMirrored.Filled.List
        ),
        FilterByOption(
            filterBy = FilterBy.ACTIVE,
            labelResource = R.string.global_label_active,
            imageVector = Icons.Default.CheckCircle
        ),
        FilterByOption(
            filterBy = FilterBy.PASSIVE,
            labelResource = R.string.my_jobs_filters_status_passive,
            imageVector = Icons.Default.Block
        ),
        FilterByOption(
            filterBy = FilterBy.ARCHIVED,
            labelResource = R.string.my_jobs_filters_status_draft,
            imageVector = Icons.Default.Archive
        )
    )
    // A filterType that matches no option, such as an empty string, falls back to the first entry,
    // ALL, so the button always has an icon.
    val filterSelected = options.firstOrNull { it.filterBy.type == filterType } ?: options.first()
    // rememberSaveable keeps the open or closed menu state across activity recreation such as
    // rotation.
    val isExpanded = rememberSaveable { mutableStateOf(false) }

    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(MaterialTheme.customColors.background),
        horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.gap)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the pill all width left after the filter button. clip runs before
        // background and clickable so the fill and ripple follow the 24dp corners, which are half
        // the 48dp height and so give a full capsule.
        Box(
            modifier = Modifier.Companion
                .weight(1f)
                .height(48.dp)
                .clip(RoundedCornerShape(24.dp))
                .background(MaterialTheme.customColors.surface)
                .clickable(onClick = onSearchClick)
                .padding(horizontal = 16.dp),
            contentAlignment = Alignment.CenterStart
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.baseline_search_24),
                    contentDescription = null,
                    tint = MaterialTheme.customColors.onSurfaceMedium
                )
                // weight(1f) lets the title take the leftover width so the trailing icons keep
                // their place, and long titles are cut to one line with an ellipsis.
                Text(
                    text = searchTitle.asString(),
                    modifier = Modifier.weight(1f),
                    color = if (isSearchActive) MaterialTheme.customColors.onSurfaceStrong else MaterialTheme.customColors.onSurfaceMedium,
                    fontSize = 14.sp,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1
                )
                // The clear icon has its own clickable, so a tap on it runs onClearClick instead
                // of the pill's onSearchClick.
                if (isSearchActive) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_close_24),
                        contentDescription = stringResource(id = R.string.clear),
                        modifier = Modifier
                            .size(20.dp)
                            .clickable(onClick = onClearClick),
                        tint = MaterialTheme.customColors.onSurfaceMedium
                    )
                }
                // A tap on this nested button runs onBackClick rather than onSearchClick, and the
                // badge renders paramsCount through BadgeCountContent.
                IconButton(onClick = onBackClick) {
                    BadgedBox(badge = { BadgeCountContent(paramsCount) }) { TuneIconBadgedBoxContent() }
                }
            }
        }
        // wrapContentSize with TopStart keeps the box the size of the button, so the dropdown is
        // placed against the button's top-left corner.
        Box(modifier = Modifier.Companion.wrapContentSize(Alignment.TopStart), contentAlignment = Alignment.TopStart) {
            // Each tap flips the open flag, so a second tap closes the menu again.
            IconButton(onClick = { isExpanded.value = !isExpanded.value }) {
                Icon(imageVector = filterSelected.imageVector, contentDescription = null)
            }
            DropdownMenu(
                expanded = isExpanded.value,
                onDismissRequest = { isExpanded.value = false },
                shape = RoundedCornerShape(dimensionResource(R.dimen.gap_2x)),
                containerColor = MaterialTheme.customColors.surface
            ) {
                // A chosen option is forwarded only as its type string, for example ACTIVE's type.
                // isExpanded is passed in as selectedState, which gives the item list access to
                // the open flag.
                FilterMenuItemsContent(
                    options = options,
                    selectedOption = filterSelected,
                    onOptionSelected = { onFilterSelected(it.filterBy.type) },
                    selectedState = isExpanded
                )
            }
        }
    }
}
