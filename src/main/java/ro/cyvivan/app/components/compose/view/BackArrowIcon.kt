/*
 * Shows the Material back arrow with the localized back label as its accessibility description.
 */
package ro.cyvivan.app.components.compose.view

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ro.cyvivan.androidapp.R

@Composable
fun BackArrowIcon() {
    // The auto-mirrored arrow flips direction in right-to-left layouts.
    Icon(
        Icons.AutoMirrored.Filled.ArrowBack,
        stringResource(R.string.global_label_back)
    )
}
