/*
 * Draws one loading placeholder: a full-width rounded grey bar, gap_5x tall, centred in a box that
 * fills all available space inside a small gap_0_5x inset, with the shared shimmerEffect modifier
 * applied on top.
 */
package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.view.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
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

@Composable
fun ShimmerCardPlaceholder() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(dimensionResource(R.dimen.gap_0_5x)),
        contentAlignment = Alignment.Center
    ) {
        // clip comes before background and shimmerEffect, so whatever those later modifiers draw
        // is cut to the 16dp rounded corners. Grey at 0.3 alpha gives the base tone underneath.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(dimensionResource(R.dimen.gap_5x))
                .clip(RoundedCornerShape(16.dp))
                .background(Color.Gray.copy(0.3f), RoundedCornerShape(16.dp))
                .shimmerEffect()
        )
    }
}
