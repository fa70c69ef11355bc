/*
 * Draws a filled button in the theme's secondary custom colour, with corners rounded by the gap
 * dimension and no elevation. A click first clears focus from the screen, then runs the caller's
 * action.
 */
package ro.cyvivan.app.modules.common.settings.compose.view

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.dimensionResource

import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.compose.theme.customColors

@Composable
fun DownloadButton(
    text: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    val focusManager = LocalFocusManager.current
    val focusedDownloadButtonShape = RoundedCornerShape(dimensionResource(R.dimen.gap))
    val downloadButtonColors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.customColors.secondary)
    // Remembered per focus manager and onClick, so Button gets the same lambda across
    // recompositions. Clearing focus first takes focus off any focused field before the action
    // runs.
    val onFocusedDownloadClickEvent = remember(focusManager, onClick) {
        {
            focusManager.clearFocus()
            onClick()
        }
    }

    Button(
        onClick = onFocusedDownloadClickEvent,
        modifier = modifier,
        shape = focusedDownloadButtonShape,
        colors = downloadButtonColors,
        elevation = null,
    ) { Text(text = text) }
}
