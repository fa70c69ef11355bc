package ro.cyvivan.app.components.compose.view

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Business
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/**
 * A remote image (a company's logo) of the given size, with the business icon while it loads or
 * when it has none.
 */
@Composable
fun BjImage(url: String, contentDescription: String, width: Dp, height: Dp) {
    AsyncImageWithCustomStates(
        data = url,
        contentDescription = contentDescription,
        modifier = Modifier.size(width, height),
        placeholderIcon = Icons.Filled.Business,
        errorIcon = Icons.Filled.Business,
    )
}
