/*
 * Lays out the inside of an activate action as a white check icon, a medium gap and a white
 * localized label. As a RowScope extension it is called inside a caller's Row, so the three
 * children sit side by side.
 */
package ro.cyvivan.app.modules.company.myJobs.presentation.ui.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.compose.theme.FontSizes
import ro.cyvivan.app.components.compose.util.Dimensions

@Composable
fun RowScope.ActivateButtonContent() {
    // The icon has no content description, so accessibility services announce only the label text
    // that follows it.
    Icon(imageVector = Icons.Default.Check, contentDescription = null,
        modifier = Modifier.size(24.dp), tint = Color.White)
    Spacer(modifier = Modifier.width(Dimensions.mediumPadding))
    Text(text = stringResource(id = R.string.jobs_activate), color = Color.White, fontSize = FontSizes.normal)
}
