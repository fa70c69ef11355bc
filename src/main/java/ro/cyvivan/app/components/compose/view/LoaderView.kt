/*
 * Shows a centered Pac-Man style loading animation while a flag is set. LoaderView lays out a
 * full-size column and passes a theme color and fixed sizes to PacmanIndicator. The indicator runs
 * two infinite animations, one for the jaw angle and one for the food's horizontal offset, and
 * redraws its canvas from both values on every frame.
 */
package ro.cyvivan.app.components.compose.view

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import ro.cyvivan.androidapp.R

@Preview
@Composable
fun LoaderViewPreview() {
    // Passing true makes the preview show the indicator instead of an empty composable.
    LoaderView(true)
}
@Composable
fun LoaderView(visible: Boolean) {
    // When false nothing is emitted, so the loader takes no layout space.
    if (visible) {

        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {

            // The radius is in pixels and drives the food's travel and size, while size sets the
            // canvas in dp.
            PacmanIndicator(
                color = colorResource(id = R.color.secondary),
                radius = 40f,
                size = 40.dp,
                durationMillis = 500,
            )
        }
    }
}

@Composable
fun PacmanIndicator(
    color: Color = Color.White,
    radius: Float = 40f,
    size: Dp = 40.dp,
    durationMillis: Int = 500
) {
    //food horizontal offset
    val infiniteTransition = rememberInfiniteTransition()
    // With radius 40 the offset runs from 40 to -40 over durationMillis, then jumps back to 40.
    val offset by infiniteTransition.animateFloat(
        initialValue = radius,
        targetValue = -radius,
        animationSpec = infiniteRepeatable(
            tween(durationMillis, easing = FastOutSlowInEasing),
            RepeatMode.Restart,
        )
    )
    //current angle of jaw, ranging from 0 to 45
    val currentOpenedJawAngle by rememberInfiniteTransition().animateFloat(
        initialValue = 0f,
        targetValue = 45f,
        animationSpec = infiniteRepeatable(
            tween(durationMillis / 2, easing = FastOutSlowInEasing),
            RepeatMode.Reverse,
        )
    )
    Canvas(modifier = Modifier.size(size)) {
        //make pac-man jaws move
        val startAngle = currentOpenedJawAngle
        // At 45 degrees the arc starts at 45 and sweeps 270, leaving a 90 degree mouth centered on
        // the right-hand horizontal axis.
        val sweepAngle = 360 - currentOpenedJawAngle * 2
        val cWidth = this.size.width
        val cHeight = this.size.height
        drawArc(
            color = color,
            startAngle = startAngle,
            sweepAngle = sweepAngle,
            useCenter = true,
            topLeft = Offset.Zero,
            size = Size(cWidth, cHeight)
        )

        //make a food move all the time
        val foodX = (cWidth) + offset
        // Half the height puts the food on the mouth's center line.
        val foodY = (cHeight / 2)
        // With radius 40 the food circle is 20 px across its radius.
        val foodRadius = radius / 2
        drawCircle(
            color = color,
            radius = (foodRadius),
            center = Offset(foodX, foodY),
        )
    }
}
