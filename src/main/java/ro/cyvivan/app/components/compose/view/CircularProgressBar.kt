/*
 * Draws a ring whose colour fades from transparent to the given colour and spins endlessly as a
 * loading indicator; an infinite transition produces a 0 to 360 degree angle that the canvas
 * applies as a layer rotation while the arc keeps fixed angles.
 */
package ro.cyvivan.app.components.compose.view

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun CircularProgressBar(
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colorScheme.secondary,
    strokeWidth: Dp = 2.dp,
    progress: Dp = 20.dp,
    endIndex: Int = 500
) {
    val infiniteTransition = rememberInfiniteTransition(label = "rotation")
    // Linear easing makes the angle grow evenly, and endIndex sets the milliseconds per full turn,
    // so the default 500 gives two turns per second; 360 and 0 look the same, so restarting shows
    // no jump.
    val rotation = infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = endIndex, easing = LinearEasing),
        ),
        label = "rotationAnim"
    )
    Canvas(
        modifier = modifier
            .size(progress * 2)
            .graphicsLayer { rotationZ = rotation.value }
    ) {
        drawArc(
            brush = Brush.sweepGradient(listOf(color.copy(alpha = 0f), color)),
            startAngle = 0f,
            sweepAngle = 360f,
            useCenter = false,
            style = Stroke(width = strokeWidth.toPx()),
        )
    }
}

@Preview
@Composable
fun PreviewCircularProgressBar() {
    CircularProgressBar(
        modifier = Modifier.size(40.dp),
        color = MaterialTheme.colorScheme.secondary,
        strokeWidth = 2.dp
    )
}
