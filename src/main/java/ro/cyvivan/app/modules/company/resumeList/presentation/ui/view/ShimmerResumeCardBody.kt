/*
 * Draws a loading placeholder for a resume card. It lays out a padded column whose top row pairs a
 * stack of four shimmering bars of fixed heights with a circular shimmering block the size of a
 * card user image, followed by more placeholder content from ShimmerResumeCardContent. It is
 * stored as a composable lambda with a ColumnScope receiver rather than declared as a function, so
 * it can only be invoked where a ColumnScope is available.
 */
package ro.cyvivan.app.modules.company.resumeList.presentation.ui.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ro.cyvivan.app.components.compose.util.Dimensions
import ro.cyvivan.app.components.compose.util.shimmerEffect

internal val ShimmerResumeCardBody: @Composable ColumnScope.() -> Unit = {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(Dimensions.largePadding)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // weight(1.0f) gives this column all the row width left after the fixed-size circle,
            // so SpaceBetween pushes the circle to the right edge.
            Column(modifier = Modifier.weight(1.0f)) {
                Box(
                    Modifier
                        .width(150.dp)
                        .height(16.dp)
                        .shimmerEffect()
                )
                Spacer(Modifier.height(2.dp))
                // Widths are fractions of the weighted column; for example, 0.8f of a 200dp column
                // gives a 160dp bar, so bar lengths scale with the screen while heights stay
                // fixed.
                Box(
                    Modifier
                        .fillMaxWidth(0.8f)
                        .height(80.dp)
                        .shimmerEffect()
                )
                Spacer(Modifier.height(2.dp))
                Box(
                    Modifier
                        .fillMaxWidth(0.85f)
                        .height(24.dp)
                        .shimmerEffect()
                )
                Spacer(Modifier.height(4.dp))
                Box(
                    Modifier
                        .fillMaxWidth(1.0f)
                        .height(48.dp)
                        .shimmerEffect()
                )
            }
            // Width and height come before fillMaxSize in the chain, so fillMaxSize can only fill
            // that cardUserImageSize square; clip precedes shimmerEffect so the shimmer is cut to
            // a circle.
            Box(
                Modifier
                    .width(Dimensions.cardUserImageSize)
                    .height(Dimensions.cardUserImageSize)
                    .fillMaxSize()
                    .clip(CircleShape)
                    .shimmerEffect()
            )
        }
        Spacer(Modifier.height(8.dp))
        // Dp.Unspecified lifts the minimum interactive size for the content below
        CompositionLocalProvider(
            LocalMinimumInteractiveComponentSize provides Dp.Unspecified
        ) { ShimmerResumeCardContent.Content() }
    }
}
