/*
 * Draws one fixed-tint 24 dp icon from a vector image, and is called like a composable function.
 */
package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.views

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.size

class ActionIconContent(
    val icon: ImageVector,
    val labelRes: Int,
    val tint: Color
) {
    @Composable
    operator fun invoke() {
        val modifier = Modifier.size(24.dp)
        // labelRes is resolved through stringResource on each composition and becomes the icon's
        // accessibility description, so it must name an existing string resource.
        Icon(
            imageVector = icon,
            contentDescription = stringResource(labelRes),
            modifier = modifier,
            tint = tint
        )
    }
}
