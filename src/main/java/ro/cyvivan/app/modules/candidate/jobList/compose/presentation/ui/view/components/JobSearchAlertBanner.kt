/*
 * Renders a dismissible banner that invites the user to save a job alert. It shows a header row
 * with an alert badge, a title and a close button, followed by body text and a full-width outlined
 * save button. The composable keeps no state of its own. Closing it writes false into the
 * caller-owned bannerVisible, so the banner only disappears if the caller reads that state and
 * stops calling this composable. The save button only forwards to onClick and leaves bannerVisible
 * untouched, so any hiding after a save is up to the caller.
 */
package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.view.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AddAlert
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.compose.theme.customColors
import ro.cyvivan.app.components.compose.theme.FontSizes

/**
 * bannerVisible is never read here, only written by the close button. Passing a MutableState
 * rather than a callback lets that button change the caller's state directly.
 */
@Composable
fun JobSearchAlertBanner(
    onClick: () -> Unit,
    bannerVisible: MutableState<Boolean>
) {
    Column(
        modifier = Modifier
            .padding(dimensionResource(R.dimen.gap_2x)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val colors = MaterialTheme.customColors
        // SpaceBetween pushes the badge-and-title group to the start and the close button to the
        // far end. Alignment.Top matters because the group is at least 40dp tall and the close
        // button is 32dp: the button lines up with the top of the badge instead of sitting 4dp
        // lower as it would when centred.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A 40dp circle in the primary colour holds a 20dp white icon centred, which
                // leaves a 10dp ring on every side. The icon's null contentDescription marks it as
                // decorative, because the title beside it carries the meaning.
                Box(
                    modifier = Modifier
                        .size(40.dp)
                        .background(colorResource(R.color.primary), shape = CircleShape),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        imageVector = Icons.Rounded.AddAlert,
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                        tint = Color.White
                    )
                }
                Text(
                    text = stringResource(id = R.string.save_job_alert_banner_title),
                    color = colors.onSurfaceStrong,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold
                )
            }
            // The tap target is the whole 32dp circle set by size. Setting the value to false
            // recomposes whatever reads bannerVisible, and that is how the banner actually goes
            // away.
            Box(
                modifier = Modifier
                    .size(32.dp)
                    .background(shape = CircleShape, color = colors.onSurfaceMedium)
                    .clickable {
                        bannerVisible.value = false
                    },
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    imageVector = Icons.Rounded.Close,
                    contentDescription = "Close",
                    modifier = Modifier.size(dimensionResource(R.dimen.gap_2x)),
                    tint = Color.White
                )
            }
        }
        // The same gap spacer sits above and below the body text, so the text is spaced evenly
        // between the header and the button.
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.gap)))
        Text(
            text = stringResource(id = R.string.save_job_alert_banner_text),
            modifier = Modifier.fillMaxWidth(),
            color = colors.onSurfaceStrong,
            fontSize = FontSizes.normal,
            textAlign = TextAlign.Start
        )
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.gap)))
        // The border and the label both use colors.primary, so a change to the theme's primary
        // colour restyles the whole button together.
        OutlinedButton(
            onClick = onClick,
            modifier = Modifier
                .fillMaxWidth()
                .height(dimensionResource(R.dimen.gap_5x)),
            shape = RoundedCornerShape(24.dp),
            border = BorderStroke(1.dp, colors.primary)
        ) {
            Text(
                text = stringResource(id = R.string.profile_text_save),
                color = colors.primary,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium
            )
        }
    }
}
