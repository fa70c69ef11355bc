/*
 * Shows the back arrow drawable for toolbars, tinted with the theme's strong on-surface custom
 * color and labelled with the shared back string.
 */
package ro.cyvivan.app.components.compose.view

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.compose.theme.getCustomColors

@Composable
fun ToolbarBackIcon() {
    // These colors come from the app's own theme extension, not the standard Material color
    // scheme.
    val colors = MaterialTheme.getCustomColors()
        Icon(
            painter = painterResource(id = R.drawable.ic_arrow_back_24),
            contentDescription = stringResource(R.string.global_label_back),
            tint = colors.onSurfaceStrong
        )
}
