/*
 * Builds a flat promotional card that stacks, top to bottom and centred, a circular tappable logo
 * image, a two-part headline, a centred prompt line and a tappable call row. It holds no state of
 * its own: both tap targets simply forward to the callbacks the caller passes in, so any
 * navigation or dialing happens outside this code. Colours come from the custom theme palette and
 * sizes from the shared FontSizes and Dimensions values.
 */
package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.view.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.border
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Call
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ro.cyvivan.app.components.compose.theme.FontSizes
import ro.cyvivan.app.components.compose.theme.getCustomColors
import ro.cyvivan.app.components.compose.util.Dimensions
import ro.cyvivan.androidapp.R

/**
 * The caller's modifier goes only on the outer Card; the inner layout uses fresh modifiers, so
 * sizing or padding passed in never reaches the column itself.
 */
@Composable
fun BestieCard(
    modifier: Modifier = Modifier,
    onBestieLogoClicked: () -> Unit,
    onBestieCallClicked: () -> Unit,
) {
    // Zero default elevation plus the palette's surface colour make the card sit flat against the
    // screen, without a shadow.
    Card (
        modifier = modifier,
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.getCustomColors().surface),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
        content = {
            Column (
                modifier = Modifier
                    .padding(Dimensions.largePadding)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The border takes CircleShape as its own shape argument, so it draws a ring
                // regardless of clipping; clip comes last in the chain and so trims only the image
                // drawn inside the box.
                Box (
                    modifier = Modifier
                        .border(2.dp, color = MaterialTheme.getCustomColors().secondary, CircleShape)
                        .clickable { onBestieLogoClicked() }
                        .clip(CircleShape),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // The image is shifted 2dp to the left inside the box; anything pushed past
                    // the circle is cut off by the clip on the parent box.
                    Image(
                        painter = painterResource(R.drawable.bestie_hat),
                        contentDescription = "",
                        modifier = Modifier.offset(x = (-2).dp, y = 0.dp),
                    )
                }

                Spacer(Modifier.height(24.dp))

                // The two headline strings are separate Text calls, so each keeps its own weight:
                // the first is regular and the second bold.
                Text(
                    text = stringResource(R.string.homepage_hero_title1),
                    color = MaterialTheme.getCustomColors().onSurfaceStrong,
                    fontSize = FontSizes.xxlarge,
                )
                Text(
                    text = stringResource(R.string.homepage_hero_title2),
                    color = MaterialTheme.getCustomColors().onSurfaceStrong,
                    fontSize = FontSizes.xxlarge,
                    fontWeight = FontWeight.Bold,
                )

                Spacer(Modifier.height(24.dp))

                // Centre alignment matters here because this text may wrap onto several lines,
                // unlike the headline texts above it.
                Text(
                    text = stringResource(R.string.homepage_hero_interview_or_call),
                    color = MaterialTheme.getCustomColors().onSurfaceStrong,
                    fontSize = FontSizes.xlarge,
                    textAlign = TextAlign.Center,
                )

                Spacer(Modifier.height(16.dp))

                // fillMaxWidth together with clickable makes the whole row width a tap target, not
                // just the icon and number.
                Row (
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onBestieCallClicked() },
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top,
                ) {
                    Icon(
                        imageVector = Icons.Default.Call,
                        contentDescription = "Call",
                        tint = MaterialTheme.getCustomColors().secondary,
                    )
                    Spacer(Modifier.width(4.dp))
                    // The number string begins with a space, which adds to the 4dp spacer before
                    // it.
                    Text (
                        text = " +0370000000",
                        color = MaterialTheme.getCustomColors().secondary,
                        fontSize = FontSizes.xlarge,
                        fontWeight = FontWeight.Bold,
                    )
                }
            }
        },
    )
}
