/*
 * Supplies the inside of the video interview button: a white videocam icon, an 8 dp gap, and the
 * white, semi-bold video interview label. These are laid out left to right within the caller's row
 * scope, in the same sizes as the audio and text buttons.
 */
package ro.cyvivan.app.modules.candidate.jobApplyWizard.compose.presentation.ui.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Videocam
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.compose.theme.FontSizes

object VideoInterviewButtonContent {
    @Composable
    fun RowScope.Content() {
        // A null contentDescription marks the icon as decorative, so accessibility services read
        // only the label.
        Icon(
            imageVector = Icons.Default.Videocam,
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = Color.White
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = stringResource(R.string.cv_view_video_interview_with_bestie),
            color = Color.White,
            fontSize = FontSizes.normal,
            fontWeight = FontWeight.SemiBold
        )
    }
}
