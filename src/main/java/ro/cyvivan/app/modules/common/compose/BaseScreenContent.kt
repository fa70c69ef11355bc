package ro.cyvivan.app.modules.common.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ro.cyvivan.app.components.compose.theme.customColors

class BaseScreenContent(
    private val content: @Composable (() -> Unit),
) {
    @Composable
    operator fun invoke(padding: PaddingValues) {
        // Padding comes before background, so the padded inset area is left unpainted and only the
        // inner region gets the theme background.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .background(MaterialTheme.customColors.background)
        ) {
            content()
        }
    }
}
