package ro.cyvivan.app.components.compose.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier

/**
 * A lazy list that refreshes when pulled down. Each item is drawn by listItem; items that scroll
 * into or out of view are reported with their index. pullIndicator is drawn above the list while
 * a refresh runs; while isLoadingMore holds, a spinner row follows the items, if there are any.
 * key gives each item's key (by default its index).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun <T> PullToRefreshLazyColumn(
    data: List<T>,
    listItem: @Composable (Int, T) -> Unit,
    isRefreshing: Boolean,
    onRefresh: () -> Unit,
    modifier: Modifier = Modifier,
    listState: LazyListState,
    allowVerticalScroll: Boolean = true,
    onBecameVisible: (Int, T) -> Unit = { _, _ -> },
    onBecameHidden: (Int, T) -> Unit = { _, _ -> },
    pullIndicator: @Composable () -> Unit = {},
    key: ((Int, T) -> Any)? = null,
    isLoadingMore: Boolean = false,
) {
    LaunchedEffect(listState, data) {
        var visible = emptySet<Int>()
        snapshotFlow { listState.layoutInfo.visibleItemsInfo.map { it.index }.toSet() }.collect { now ->
            (now - visible).filter { it < data.size }.forEach { onBecameVisible(it, data[it]) }
            (visible - now).filter { it < data.size }.forEach { onBecameHidden(it, data[it]) }
            visible = now
        }
    }
    PullToRefreshBox(isRefreshing = isRefreshing, onRefresh = onRefresh, modifier = modifier) {
        LazyColumn(state = listState, userScrollEnabled = allowVerticalScroll) {
            itemsIndexed(data, key) { index, item -> listItem(index, item) }
            if (isLoadingMore && data.isNotEmpty()) item { PullToRefreshProgressItem() }
        }
        if (isRefreshing) Box { pullIndicator() }
    }
}
