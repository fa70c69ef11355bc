/*
 * Renders the keyword search area from a SearchUiState: a centered spinner while loading,
 * otherwise a lazy list of result rows. SearchContent picks what to show, SearchResultsContent
 * turns each result into a SearchResultItem, and each item fades and slides in after a delay based
 * on its position. Each item then draws either a bold header row with an icon or an indented
 * clickable row. When loading fails, or a non-blank query returns nothing, a single item built
 * from the query text is shown instead. Clicks are passed back unchanged through onResultClick.
 */
package ro.cyvivan.app.modules.common.keywordSearch.presentation.ui.view.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.EaseOutCubic
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import timber.log.Timber

import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.compose.theme.customColors
import ro.cyvivan.app.entity.openapi.QueryResultItem
import ro.cyvivan.app.modules.common.keywordSearch.presentation.ui.contract.SearchUiState

/**
 * Main content area that displays search results
 */
@Composable
fun SearchContent(
    searchState: SearchUiState,
    onResultClick: (QueryResultItem) -> Unit
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // Branches are checked in order and only the first true one renders, so loading wins over
        // an error and an error wins over results; if the query is blank with no results, no
        // loading and no error, the Box stays empty.
        when {
            searchState.isLoading -> {
                LoadingContent()
            }
            // The built item has an empty id and uses the raw query as its name; unlike the last
            // branch, this one does not check that the query is non-blank.
            searchState.hasError -> {
                // Show the search suggestion even when results fail to load
                SearchResultsContent(
                    results = listOf(
                        QueryResultItem(
                            id = "",
                            name = searchState.query,
                            type = "title"
                        )
                    ),
                    onResultClick = onResultClick
                )
            }
            searchState.results.isNotEmpty() -> {
                SearchResultsContent(
                    results = searchState.results,
                    onResultClick = onResultClick
                )
            }
            // The checks after isNotBlank repeat what the earlier branches already rule out, so
            // only the query test decides this branch.
            searchState.query.isNotBlank() && searchState.results.isEmpty() && !searchState.isLoading && !searchState.hasError -> {
                // Show search suggestion with current query for search results page
                SearchResultsContent(
                    results = listOf(
                        QueryResultItem(
                            id = "",
                            name = searchState.query,
                            type = "title"
                        )
                    ),
                    onResultClick = onResultClick
                )
            }
        }
    }
}

@Composable
fun LoadingContent() {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            CircularProgressIndicator(
                modifier = Modifier.size(48.dp),
                color = colorResource(R.color.secondary)
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = "Searching...",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}

@Composable
fun SearchResultsContent(
    results: List<QueryResultItem>,
    onResultClick: (QueryResultItem) -> Unit,
) {
    // Logs the whole list every time this recomposes.
    Timber.d("SearchResultsContent: " + results)

    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(16.dp)
    ) {
        // Adds one lazy item per result with no key, so items are tracked by position; the index
        // is passed on to stagger the entry animations.
        results.forEachIndexed { index, item ->
            item {
                SearchResultItem(
                    result = item,
                    onClick = {
                        onResultClick(item)
                    },
                    index = index
                )
            }
        }
    }
}

@Composable
fun SearchResultItem(
    result: QueryResultItem,
    onClick: () -> Unit,
    index: Int
) {
    // Starts hidden so that AnimatedVisibility plays its enter transition; because the state is
    // remembered per composed item, an item scrolled out of the LazyColumn and composed again
    // starts hidden and animates again.
    var isVisible by remember { mutableStateOf(false) }
    
    // Keyed on Unit, so it runs once each time the item enters composition; the delay grows 50 ms
    // per index, e.g. index 4 waits 200 ms and index 100 waits 5 s before appearing.
    LaunchedEffect(Unit) {
        // Staggered animation with delay based on index
        kotlinx.coroutines.delay(index * 50L)
        isVisible = true
    }

    // The row starts a third of its own height below its final spot and slides up with an ease-out
    // curve while fading in, with both effects lasting 400 ms.
    AnimatedVisibility(
        visible = isVisible,
        enter = slideInVertically(
            initialOffsetY = { it / 3 },
            animationSpec = tween(
                durationMillis = 400,
                easing = EaseOutCubic
            )
        ) + fadeIn(
            animationSpec = tween(durationMillis = 400)
        )
    ) {
        // Only a type equal to SearchResultType.HEADER gives a header row, which takes no click
        // handler, so onClick is never called for headers; every other type, including unknown
        // ones, becomes a clickable row.
        when (result.type) {
            SearchResultType.HEADER -> {
                HeaderItem(result.name)
            }
            else -> {
                RegularItem(result.name, onClick)
            }
        }
    }
}

@Composable
fun HeaderItem(title: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon has a null contentDescription, so accessibility services skip it and only the
        // title text is read.
        Icon(
            painter = painterResource(id = R.drawable.ic_business_center_24),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = colorResource(R.color.onSurfaceStrong)
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = title,
            color = MaterialTheme.customColors.onSurfaceStrong,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.bodyMedium.copy(
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )
        )
    }
}

@Composable
fun RegularItem(title: String,  onClick: () -> Unit) {
    // Clip comes before clickable so the press ripple keeps the rounded corners, and padding comes
    // after it so the touch area includes the padding; the 32 dp start padding indents these rows
    // relative to header rows.
    Row (
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .clickable(
                onClick = {
                    onClick()
                }
            )
            .padding(start = 32.dp, top = 6.dp, end = 16.dp, bottom = 6.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A single line with ellipsis keeps every row the same height, whatever the name's length.
        Text(
            text = title,
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.customColors.onSurfaceStrong,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.bodyMedium.copy(
                fontSize = 14.sp
            )
        )
    }
}
