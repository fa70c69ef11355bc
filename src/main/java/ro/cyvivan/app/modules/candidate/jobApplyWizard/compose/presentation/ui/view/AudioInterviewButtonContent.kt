/*
 * Supplies the inside of the audio interview button: a white phone icon, an 8 dp gap, and the
 * white, semi-bold audio interview label. These are laid out left to right because they run in the
 * RowScope of the caller's row.
 */
package ro.cyvivan.app.modules.candidate.jobApplyWizard.compose.presentation.ui.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Phone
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

object AudioInterviewButtonContent {
    @Composable
    fun RowScope.Content() {
                // With a null contentDescription, accessibility services skip the icon and read
                // only the label beside it.
                Icon(
                    imageVector = Icons.Default.Phone,
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = Color.White
                )
                Spacer(modifier = Modifier.width(8.dp))
                // The size comes from the shared FontSizes.normal, the same value the text and
                // video interview buttons use.
                Text(
                    text = stringResource(R.string.ai_audio_interview),
                    color = Color.White,
                    fontSize = FontSizes.normal,
                    fontWeight = FontWeight.SemiBold
                )
    }
}
