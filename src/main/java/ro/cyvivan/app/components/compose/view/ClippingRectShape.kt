/*
 * Clips content to a rectangle anchored at the top-left that spans the full height and a fraction
 * of the width, ignoring layout direction.
 */
package ro.cyvivan.app.components.compose.view

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

internal class ClippingRectShape(private val fillWidthFraction: Float) : Shape {
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ) = Outline.Rectangle(
        Rect(
            offset = Offset.Zero,
            Size(size.width * fillWidthFraction, size.height)
        )
    )
}
