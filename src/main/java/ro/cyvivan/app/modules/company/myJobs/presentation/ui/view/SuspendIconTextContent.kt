/*
 * Lays out the inside of a suspend action as a close icon, a medium gap and a localized label, all
 * tinted with the theme's error color, for placement in a caller's Row. It follows the same layout
 * as the activate content, with a 24 dp icon and the same spacing.
 */
package ro.cyvivan.app.modules.company.myJobs.presentation.ui.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.compose.theme.FontSizes
import ro.cyvivan.app.components.compose.theme.customColors
import ro.cyvivan.app.components.compose.util.Dimensions

@Composable
fun RowScope.SuspendIconTextContent() {
    // The icon has a null description, so the label is the only text announced.
    Icon(imageVector = Icons.Default.Close, contentDescription = null,
                modifier = Modifier.size(24.dp), tint = MaterialTheme.customColors.error)
    Spacer(modifier = Modifier.width(Dimensions.mediumPadding))
    Text(text = stringResource(id = R.string.jobs_suspend), color = MaterialTheme.customColors.error, fontSize = FontSizes.normal)
}
