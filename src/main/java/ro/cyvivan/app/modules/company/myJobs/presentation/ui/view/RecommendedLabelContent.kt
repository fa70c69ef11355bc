/*
 * Shows the localized recommended label as a single text in a caller's Row. It uses the strong
 * surface color and the same normal font size as the sibling contents in this package.
 */
package ro.cyvivan.app.modules.company.myJobs.presentation.ui.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.compose.theme.FontSizes
import ro.cyvivan.app.components.compose.theme.customColors

@Composable
fun RowScope.RecommendedLabelContent() {
    Text(text = stringResource(id = R.string.flow_column_recommended), color = MaterialTheme.customColors.onSurfaceStrong, fontSize = FontSizes.normal)
}
