/*
 * Fills the available space with a lazy column of shimmer placeholder rows, padded top and bottom
 * by the gap dimension.
 */
package ro.cyvivan.app.modules.company.resumeList.presentation.ui.view

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import ro.cyvivan.androidapp.R

/**
 * Passing a LazyListState from the caller lets this list share that state. With itemCount 0 the
 * column is empty, and each index is handed to ShimmerResumeListItemContent.
 */
@Composable
fun ShimmerResumeListContent(
    modifier: Modifier = Modifier,
    itemCount: Int = 5,
    state: LazyListState = rememberLazyListState(),
) {
    // itemCount placeholder cards, one ShimmerResumeCard each.
    LazyColumn(
        modifier = modifier
            .fillMaxSize()
            .padding(vertical = dimensionResource(R.dimen.gap)),
        state = state,
        content = { items(itemCount, itemContent = ShimmerResumeListItemContent) }
    )
}
