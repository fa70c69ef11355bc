/*
 * Shows an icon centered in a box, optionally on a colored background clipped to a shape. The icon
 * is square and sized by width. Height is used only as padding around the icon, and only when
 * color is non-null. With the defaults and a color set, the box is 64 + 2×8 = 80dp; with no color
 * it is just the 64dp icon.
 */
package ro.cyvivan.app.components.compose.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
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
    tintValue: Color = Color.Unspecified,
    color: Color? = null,
    shape: Shape = CircleShape,
    width: Dp = 64.dp,
    height: Dp = 8.dp
) {
    Box(
        modifier = modifier
            .then(
                if (color != null) {
                    // Clip comes before background so the fill takes the shape. Padding comes last
                    // so the fill surrounds the icon.
                    Modifier
                        .clip(shape)
                        .background(color)
                        .padding(height)
                } else {
                    // An empty Modifier adds neither background nor padding.
                    Modifier
                }
            ),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            imageVector = imageVector,
            contentDescription = contentDescription,
            modifier = Modifier
                .size(width),
            tint = tintValue
        )
    }
}
