/*
 * Fits ShimmerResumeCard to the LazyItemScope.(Int) item signature of a lazy list; each index
 * yields the same full-width placeholder.
 */
package ro.cyvivan.app.modules.company.resumeList.presentation.ui.view

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal val ShimmerResumeListItemContent: @Composable LazyItemScope.(Int) -> Unit = {
    ShimmerResumeCard(
        Modifier.fillMaxWidth()
    )
}
