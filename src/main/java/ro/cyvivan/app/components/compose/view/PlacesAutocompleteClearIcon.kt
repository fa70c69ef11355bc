/*
 * Shows the Material clear icon, described for screen readers by the localized clear label.
 */
package ro.cyvivan.app.components.compose.view

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ro.cyvivan.androidapp.R

@Composable
fun PlacesAutocompleteClearIcon() {
    // Icons.Default resolves to the filled icon set.
    Icon(
        Icons.Default.Clear,
        stringResource(R.string.label_clear)
    )
}
