/*
 * Draws a centered card holding a title, a message, a bullet list and two buttons, all using the
 * resource ids given to the constructor. A tap on the first button calls onAction(true) and a tap
 * on the second calls onAction(false). The layout is wrapped as a function of a Composer and a
 * changed-flags int. It runs only when invoke is called with the current composer. Both button
 * labels are drawn by calling the label objects in NotificationsPermissionComposables directly.
 */
package ro.cyvivan.app.modules.common.notificationsPermission.screen

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.compose.theme.FontSizes
import ro.cyvivan.app.components.compose.theme.customColors

/**
 * titleRes, messageRes and bulletsRes are string resource ids, resolved each time the content
 * composes.
 */
class NotificationsPermissionScreenContent(
    val titleRes: Int,
    val messageRes: Int,
    val bulletsRes: Int,
    val onAction: (Boolean) -> Unit
) : Function2<Composer?, Int, Unit?> {
    // Screen content, run with the composer handed to invoke
    private val content: @Composable () -> Unit = {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.customColors.transparentBackground),
            contentAlignment = Alignment.Center
        ) {
            // Padding comes before background, so the rounded background is drawn inside the 24dp
            // margin. The card adds a 10dp elevation and a 2dp border on top of it.
            Card(
                modifier = Modifier
                    .padding(24.dp)
                    .background(
                        color = colorResource(R.color.background),
                        shape = RoundedCornerShape(dimensionResource(id = R.dimen.gap_2x))
                    ),
                elevation = CardDefaults.cardElevation(defaultElevation = 10.dp),
                border = BorderStroke(
                    2.dp,
                    MaterialTheme.customColors.border
                )
            ) {
                // The column fills the card's width. Its own 16dp padding sits inside the
                // scrolling area, so it scrolls along with the text.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        // A screen shorter than the card scrolls it, so the maybe-later button
                        // below the allow button can still be reached.
                        .verticalScroll(rememberScrollState())
                        .background(color = colorResource(R.color.background))
                        .padding(16.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Together with the column's 16dp padding, this puts 32dp above the title.
                    Spacer(modifier = Modifier.height(16.dp))
                    // Title
                    Text(
                        text = stringResource(id = titleRes),
                        color = MaterialTheme.customColors.onSurfaceStrong,
                        fontSize = FontSizes.large,
                        fontWeight = FontWeight.Bold
                    )
                    // Leaves a 24dp gap between the title and the message below it.
                    Spacer(modifier = Modifier.height(24.dp))
                    Text(
                        text = stringResource(id = messageRes),
                        color = MaterialTheme.customColors.onSurfaceMedium,
                        fontSize = FontSizes.normal
                    )
                    // Leaves a 24dp gap between the message and the first bullet.
                    Spacer(modifier = Modifier.height(24.dp))

                    // A single string resource holds every bullet, separated by "|". For example,
                    // "Offers|Reminders" gives two bullets. A trailing "|" adds a final bullet
                    // that shows only the marker.
                    val bulletList = stringResource(id = bulletsRes).split("|")
                    // Each piece is drawn as its own Text, in resource order, with xlarge line
                    // height so wrapped bullets keep even spacing.
                    bulletList.forEach { bulletText ->
                        Text(
                            text = buildAnnotatedString {
                                // The bullet character and two spaces come before each piece of
                                // text.
                                append("\u2022  ")
                                append(bulletText)
                            },
                            color = MaterialTheme.customColors.onSurfaceMedium,
                            fontSize = FontSizes.normal,
                            lineHeight = FontSizes.xlarge
                        )
                        // This spacer also follows the last bullet. With the 40dp spacer below it,
                        // the gap before the first button is 48dp.
                        Spacer(modifier = Modifier.height(8.dp))
                    }

                    // Sets off the buttons from the bullet list.
                    Spacer(modifier = Modifier.height(40.dp))

                    // align(Alignment.End) overrides the column's Start alignment, so the button
                    // sits at the right edge. The background and containerColor both use
                    // secondary, so the color around the button matches its fill.
                    Button(
                        onClick = { onAction(true) },
                        modifier = Modifier
                            .padding(8.dp)
                            .align(Alignment.End)
                            .background(
                                color = colorResource(R.color.secondary),
                                shape = RoundedCornerShape(dimensionResource(id = R.dimen.gap_2x))
                            ),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = colorResource(R.color.secondary),
                            contentColor = colorResource(R.color.white)
                        )
                    ) {
                        // The label is called with this RowScope, the current composer and a
                        // changed value of 0. This makes it recompose without skipping.
                        NotificationsPermissionComposables.primaryButtonLabel.invoke(this, currentComposer, 0)
                    }

                    // Keeps an 8dp gap between the two buttons, on top of each button's own 8dp
                    // padding.
                    Spacer(modifier = Modifier.height(8.dp))

                    // This button uses the card's background color for both its fill and its
                    // surround, so it looks like plain text under the first button.
                    Button(
                        onClick = { onAction(false) },
                        modifier = Modifier
                            .padding(8.dp)
                            .align(Alignment.End)
                            .background(
                                color = colorResource(R.color.background),
                                shape = RoundedCornerShape(dimensionResource(id = R.dimen.gap_2x))
                            ),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = colorResource(R.color.background),
                            contentColor = colorResource(R.color.onSurfaceMedium)
                        )
                    ) {
                        // Same direct call as the first label, using the secondary label object.
                        NotificationsPermissionComposables.secondaryButtonLabel.invoke(this, currentComposer, 0)
                    }

                    // Adds 8dp below the last button, inside the column's 16dp padding.
                    Spacer(modifier = Modifier.height(8.dp))
                }
            }
        }
    }

    override fun invoke(
        composer: Composer?,
        changed: Int
    ) {
        // The same runtime call shape as a parameterless composable lambda, a Composer and a
        // changed int, is assumed here.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer?, Int) -> Unit).invoke(composer, changed)
    }
}
