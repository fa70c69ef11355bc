/*
 * Draws a single rounded, translucent gray bar with a shimmer as a loading placeholder. The bar is
 * centered in a box that fills the available space inside a small inset taken from a dimension
 * resource. Like the other placeholders, it is a composable lambda with a ColumnScope receiver.
 */
package ro.cyvivan.app.modules.company.resumeList.presentation.ui.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.compose.util.shimmerEffect

internal val ShimmerResumeListCardContent: @Composable ColumnScope.() -> Unit = {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(dimensionResource(R.dimen.gap_0_5x)),
        contentAlignment = Alignment.Center
    ) {
        // clip comes before background and shimmerEffect, so both the gray fill and the shimmer
        // are cut to the 16dp rounded corners; the bar's height comes from the gap_5x dimension
        // resource.
        Box(
            Modifier
                .fillMaxWidth()
                .height(dimensionResource(R.dimen.gap_5x))
                .clip(RoundedCornerShape(16.dp))
                .background(Color.Gray.copy(alpha = 0.3f), RoundedCornerShape(16.dp))
                .shimmerEffect()
        )
    }
}
