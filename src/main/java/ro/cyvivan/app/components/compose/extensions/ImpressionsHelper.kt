/*
 * Holds timing and visibility constants for impressions, plus a check on a lazy list item's offset
 * and size against the viewport bounds.
 */
package ro.cyvivan.app.components.compose.extensions

import androidx.compose.foundation.lazy.LazyListItemInfo

object ImpressionsHelper {
    const val IMPRESSION_DELAY_MS = 3000L
    const val MIN_VISIBILITY_PERCENTAGE_FOR_IMPRESSION = 1.0f

    fun LazyListItemInfo.isVisibleEnough(
        viewportStartOffset: Int,
        viewportEndOffset: Int,
        minPercentageToConsiderVisible: Float
    ): Boolean {
        val itemStartActual = offset
        val itemEndActual = offset + size
        val itemHeight = size

        // A zero-size item never counts as visible, and this also avoids dividing by zero below.
        if (itemHeight <= 0) return false

        val visiblePortionTop = maxOf(itemStartActual, viewportStartOffset)
        val visiblePortionBottom = minOf(itemEndActual, viewportEndOffset)
        // Clamped so an item entirely outside the viewport gives 0 rather than a negative height.
        val visibleHeight = (visiblePortionBottom - visiblePortionTop).coerceAtLeast(0)

        if (minPercentageToConsiderVisible == 1.0f) {
            return itemStartActual >= viewportStartOffset &&
                    itemEndActual <= viewportEndOffset &&
                    visibleHeight == itemHeight
        } else {
            // Example: offset 100, size 200, viewport 0 to 250 gives 150 visible, a ratio of 0.75.
            return visibleHeight.toFloat() / itemHeight.toFloat() >= minPercentageToConsiderVisible
        }
    }
}
