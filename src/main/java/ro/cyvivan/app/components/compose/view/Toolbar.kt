/*
 * Draws a Material 3 top app bar with the given title and a back arrow. Clicking the arrow calls
 * onBackPressed, so navigation stays with the caller. The title and the arrow both use the theme's
 * onSurfaceStrong color on a surface-colored bar. The opt-in is needed because TopAppBar is
 * experimental.
 */
package ro.cyvivan.app.components.compose.view

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.compose.theme.FontSizes
import ro.cyvivan.app.components.compose.theme.customColors

// Create Simple TopAppBar
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BaseToolbar(
    title: String,
    onBackPressed: () -> Unit
) {
    // Only the container color is overridden, so every other bar color keeps its TopAppBarDefaults
    // value.
    TopAppBar(
        title = {
            Text(
                text = title,
                color = MaterialTheme.customColors.onSurfaceStrong,
                fontSize = FontSizes.large
            )
        },
        navigationIcon = {
            IconButton(
                onClick = onBackPressed,
            ) {
                // The auto-mirrored arrow flips in right-to-left layouts, and the back string
                // gives screen readers a label.
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.KeyboardArrowLeft,
                    contentDescription = stringResource(R.string.back),
                    tint = MaterialTheme.customColors.onSurfaceStrong
                )
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = MaterialTheme.customColors.surface
        )
    )
}
