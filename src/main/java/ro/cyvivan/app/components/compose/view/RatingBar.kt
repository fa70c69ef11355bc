/*
 * Draws a row of count star slots and reports a new rating through onRatingChanged when a star is
 * tapped or dragged across. Each slot layers the selected content over the unselected content,
 * clipped by a weight taken from the current rating, so fractional ratings show partly filled
 * stars. Layout callbacks record each slot's bounds in a shared map, which the drag handler
 * searches to turn a pointer x into a rating. The rating is not stored here, so the caller must
 * pass the new value back in to redraw.
 */
package ro.cyvivan.app.components.compose.view

import androidx.annotation.FloatRange
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.boundsInParent
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.round

@Composable
fun RatingBar(
    rating: Float,
    onRatingChanged: (Float) -> Unit,
    modifier: Modifier = Modifier,
    @FloatRange(0.0, 1.0) ratingStep: Float = 0.5f,
    count: Int = 5,
    starSize: Dp = 20.dp,
    starSpacing: Dp = 0.dp,
    unselectedStar: @Composable (BoxScope.(Int) -> Unit) = {}, // stars indexed from: 1..count
    selectedStar: @Composable (BoxScope.(Int) -> Unit) = {}, // stars indexed from: 1..count
    draggable: Boolean = true,
    tappable: Boolean = true,
) {
    // The map is keyed by star index 1..count and filled during layout. Writing to it does not
    // trigger recomposition. Until the first layout it is empty, so drags are ignored.
    val starBounds = remember { mutableMapOf<Int, Rect>() }

    val dragModifier = when {
        draggable -> Modifier.pointerInput(Unit) {
            detectHorizontalDragGestures { change, _ ->
                val (index, bounds) = starBounds.entries.find { (_, bounds) -> bounds.contains(Offset(change.position.x, 0f)) } ?: return@detectHorizontalDragGestures
                // The rating is the count of stars before the hit one plus the clamped fraction
                // across it. Example: star 3 spans x 40..60 and the pointer is at 52, so the
                // fraction is 0.6, a step of 0.5 turns it into 0.5, and 2.5 is reported.
                onRatingChanged((index - 1) + ((change.position.x - bounds.left) / (bounds.right - bounds.left)).coerceIn(0f, 1f).run {
                    // A step of 1 rounds the fraction to a whole star, and a step of 0 keeps it
                    // continuous.
                    when (ratingStep) {
                        1f -> round(this)
                        0f -> this
                        else -> roundToStep(this, ratingStep)
                    }
                })
            }
        }

        else -> Modifier
    }

    Row(
        modifier = modifier.then(dragModifier),
        horizontalArrangement = Arrangement.spacedBy(starSpacing),
        verticalAlignment = Alignment.CenterVertically
    ) {
        (1..count).forEach { index ->
            val tapModifier = when {
                tappable -> Modifier.pointerInput(Unit) {
                    // A tap always reports a whole number, the index of the tapped star.
                    detectTapGestures(onTap = { onRatingChanged(index.toFloat()) })
                }
                else -> Modifier
            }
            Box(
                modifier = Modifier
                    .size(starSize)
                    .onGloballyPositioned { layoutCoordinates -> starBounds[index] = layoutCoordinates.boundsInParent() }
                    .then(tapModifier),
                contentAlignment = Alignment.Center,
            ) {
                unselectedStar.invoke(this, index)
                // This is the fill fraction for the star. A rating of 2.5 gives 1 for stars 1 and
                // 2, 0.5 for star 3 and 0 beyond.
                val drawWeight = when {
                    rating >= index -> 1f
                    rating in (index - 1f)..index.toFloat() -> rating - (index - 1)
                    else -> 0f
                }
                // The clip shape is built from drawWeight, so the selected content covers only
                // that share of the slot.
                Box(
                    Modifier
                        .matchParentSize()
                        .clip(ClippingRectShape(drawWeight)),
                    contentAlignment = Alignment.Center
                ) {
                    selectedStar.invoke(this, index)
                }
            }
        }
    }
}

// Rounds the value to the nearest multiple of step.
private fun roundToStep(value: Float, step: Float): Float {
    // Example: value 0.6 and step 0.5 give round(1.2) = 1, so the result is 0.5.
    return round(value / step) * step
}
