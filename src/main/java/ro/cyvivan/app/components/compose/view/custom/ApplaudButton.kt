/*
 * Draws an icon button that shrinks while pressed and plays a bouncy grow-and-return pulse when
 * clicked from the not-liked state. The caller owns the liked state: clicks only call onToggle,
 * and the icon's tint and description follow isLiked.
 */
package ro.cyvivan.app.components.compose.view.custom

import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.WavingHand
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import ro.cyvivan.app.components.compose.theme.customColors

@Composable
fun ApplaudButton(
    isLiked: Boolean,
    onToggle: () -> Unit,
    modifier: Modifier = Modifier,
    icon: ImageVector = Icons.Default.WavingHand,
    accentColor: Color = MaterialTheme.customColors.purple
) {
    // Saved across recreation; it is true from a click on an unliked button until the grow spring
    // settles.
    var shouldPulse by rememberSaveable { mutableStateOf(false) }

    // The target is 1.2 while pulsing, and finishedListener then clears the flag so the spring
    // returns to 1, giving one pulse per like.
    val pulseScale by animateFloatAsState(
        targetValue = if (shouldPulse) 1.2f else 1f,
        animationSpec = spring(dampingRatio = Spring.DampingRatioMediumBouncy, stiffness = Spring.StiffnessLow),
        label = "pulseScale",
        finishedListener = { if (shouldPulse) shouldPulse = false }
    )

    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    // The two scales multiply, so pressing mid-pulse at 1.2 gives 1.08.
    val pressScale = if (isPressed) 0.9f else 1f

    // The check reads isLiked before onToggle runs, so unliking never pulses.
    IconButton(
        onClick = {
            if (!isLiked) shouldPulse = true
            onToggle()
        },
        modifier = modifier.scale(pulseScale * pressScale),
        interactionSource = interactionSource
    ) {
        Icon(
            imageVector = icon,
            contentDescription = if (isLiked) "Unlike" else "Like",
            tint = if (isLiked) Color.White else accentColor
        )
    }
}
