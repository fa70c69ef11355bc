/*
 * Shows one icon centered in a box, optionally on a clipped, padded colored background. When
 * backgroundColor is null, only the caller's modifier, tint and icon size apply.
 */
package ro.cyvivan.app.components.compose.view.custom

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun VectorWithBackgroundOrTint(
    imageVector: ImageVector,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    tint: Color = Color.Unspecified, // Allows overriding the icon tint
    backgroundColor: Color? = null,  // If not null, applies a background to the icon
    shape: Shape = RoundedCornerShape(8.dp), // Shape for the optional background
    size: Dp = 64.dp,                // Icon size
    padding: Dp = 8.dp               // Padding inside the background
) {
    Box(
        modifier = modifier
            .then(
                if (backgroundColor != null) {
                    // Clipping before the background keeps the fill inside the shape, and padding
                    // after it insets the icon within the fill; with defaults, a 64dp icon plus
                    // 8dp on each side gives an 80dp box.
                    Modifier
                        .clip(shape)
                        .background(backgroundColor)
                        .padding(padding)
                } else Modifier
            ),
        contentAlignment = Alignment.Center
    ) {
        // Size is set on the icon, not the box, so padding adds to the icon size.
        Icon(
            imageVector = imageVector,
            contentDescription = contentDescription,
            modifier = Modifier.size(size),
            tint = tint
        )
    }
}
