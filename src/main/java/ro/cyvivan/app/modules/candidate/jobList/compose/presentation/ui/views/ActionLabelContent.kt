/*
 * Renders a string resource as one line of text in the given color at the theme's normal font
 * size.
 */
package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.views

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import ro.cyvivan.app.components.compose.theme.FontSizes

class ActionLabelContent(
    val labelRes: Int,
    val color: Color
) {
    @Composable
    operator fun invoke() {
        val normal = FontSizes.normal
        // maxLines = 1 keeps a long label from wrapping and growing the row's height.
        Text(
            text = stringResource(labelRes),
            color = color,
            fontSize = normal,
            maxLines = 1
        )
    }
}
