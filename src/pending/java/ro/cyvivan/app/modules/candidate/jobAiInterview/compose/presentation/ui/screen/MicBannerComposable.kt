/*
 * Shows a centred microphone banner: a 40dp white mic icon above a white call-to-action line that
 * wraps to at most two lines. As an object with an invoke operator, callers compose it as
 * MicBannerComposable(). It draws no background of its own, so the white content depends on
 * whatever hosts it.
 */
package ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.compose.theme.FontSizes
import ro.cyvivan.app.components.compose.util.Dimensions

object MicBannerComposable {
    @Composable
    operator fun invoke() {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // contentDescription is null, so accessibility services skip the icon and the text
            // below carries the meaning.
            Image(
                imageVector = Icons.Default.Mic,
                contentDescription = null,
                modifier = Modifier.size(40.dp),
                colorFilter = ColorFilter.tint(color = Color.White)
            )
            Spacer(modifier = Modifier.height(Dimensions.smallPadding))
            // Filling the full width lets TextAlign.Center centre the text across the column.
            // maxLines = 2 cuts off longer translations with the default clip overflow instead of
            // letting the banner grow.
            Text(
                modifier = Modifier.fillMaxWidth(1f),
                text = stringResource(R.string.ai_interview_banner_cta),
                color = Color.White,
                textAlign = TextAlign.Center,
                fontSize = FontSizes.normal,
                maxLines = 2
            )
        }
    }
}
