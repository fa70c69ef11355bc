package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.view.components

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Box
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The job list's placeholder while its first page loads: shimmering job cards in a list that
 * shares the real list's scroll state; index is the first card's position.
 */
@Composable
fun ShimmerJobListContent(
    modifier: Modifier = Modifier,
    index: Int = 0,
    listState: LazyListState? = null
) {
    LazyColumn(modifier = modifier.fillMaxSize(), state = listState ?: rememberLazyListState()) {
        // Six placeholder cards, as many as fill a screen.
        items(6) { Box(modifier = Modifier.fillMaxWidth().height(120.dp)) { ShimmerCardPlaceholder() } }
    }
}
