/*
 * Adds a Compose modifier that draws a dashed outline of a shape on top of the content. The Color
 * overload wraps the color in a SolidColor brush and hands off to the Brush overload. The outline,
 * stroke width and dash intervals are worked out again on every draw from the current size,
 * density and layout direction.
 */
package ro.cyvivan.app.components.compose.extensions

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

fun Modifier.dashedBorder(
    color: Color,
    shape: Shape,
    strokeWidth: Dp = 2.dp,
    dashLength: Dp = 4.dp,
    gapLength: Dp = 4.dp,
    cap: StrokeCap = StrokeCap.Round
) = dashedBorder(SolidColor(color), shape, strokeWidth, dashLength, gapLength, cap)

fun Modifier.dashedBorder(
    brush: Brush,
    shape: Shape,
    strokeWidth: Dp = 2.dp,
    dashLength: Dp = 4.dp,
    gapLength: Dp = 4.dp,
    cap: StrokeCap = StrokeCap.Round
) = drawWithContent {
    val outline = shape.createOutline(size, layoutDirection, this)
    val strokeWidthPx = strokeWidth.toPx()
    // The array alternates on and off lengths; with the defaults at density 2 this gives 8 px
    // dashes and 8 px gaps, and phase 0 starts with a dash.
    val pathEffect = PathEffect.dashPathEffect(floatArrayOf(dashLength.toPx(), gapLength.toPx()), 0f)

    val strokeStyle = Stroke(width = strokeWidthPx, cap = cap, pathEffect = pathEffect)

    // The content is drawn first so the border paints over it; the stroke is centred on the
    // outline, so half its width falls outside the shape.
    drawContent()
    drawOutline(
        outline = outline,
        brush = brush,
        style = strokeStyle
    )
}
