/*
 * Draws the filled VideoCall material icon tinted white, with a null content description so
 * accessibility services treat it as decorative.
 */
package ro.cyvivan.app.modules.common.stories.presentation.ui.view

import androidx.compose.foundation.Image
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.VideoCall
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter

object VideoIconComposable {
    @Composable
    fun invoke() {
        Image(
            imageVector = Icons.Default.VideoCall,
            contentDescription = null,
            colorFilter = ColorFilter.tint(Color.White),
        )
    }
}
