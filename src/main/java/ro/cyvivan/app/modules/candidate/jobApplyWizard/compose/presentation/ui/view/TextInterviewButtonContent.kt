/*
 * Supplies the inside of the text interview button: an edit icon, an 8 dp gap, and the semi-bold
 * text interview label in a row. Unlike the audio and video buttons, both the icon and the label
 * take the theme's onSurfaceStrong colour instead of fixed white.
 */
package ro.cyvivan.app.modules.candidate.jobApplyWizard.compose.presentation.ui.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.compose.theme.FontSizes
import ro.cyvivan.app.components.compose.theme.getCustomColors

object TextInterviewButtonContent {
    @Composable
    fun RowScope.Content() {
        // A null contentDescription leaves the icon out of accessibility, so only the label is
        // read.
        Icon(
            imageVector = Icons.Default.Edit,
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = MaterialTheme.getCustomColors().onSurfaceStrong
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = stringResource(R.string.ai_text_interview),
            color = MaterialTheme.getCustomColors().onSurfaceStrong,
            fontSize = FontSizes.normal,
            fontWeight = FontWeight.SemiBold
        )
    }
}
