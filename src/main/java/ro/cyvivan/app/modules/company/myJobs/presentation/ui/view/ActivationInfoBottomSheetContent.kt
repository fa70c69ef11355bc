/*
 * Builds the body of a bottom sheet that describes a job card's activation. It shows a title, the
 * promotion type with its status, a divider, one ActivationInfoBenefit row per benefit, and the
 * last active period. The card comes in through the constructor. Because the class defines an
 * operator invoke on ColumnScope, an instance can be called like a function from any ColumnScope
 * lambda to emit this layout.
 */
package ro.cyvivan.app.modules.company.myJobs.presentation.ui.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.compose.theme.FontSizes
import ro.cyvivan.app.components.compose.theme.customColors
import ro.cyvivan.app.entity.openapi.MyJobCard

internal class ActivationInfoBottomSheetContent(private val jobCard: MyJobCard) {

    @Composable
    operator fun ColumnScope.invoke() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = stringResource(id = R.string.job_extrainfo_dialog_title),
                color = MaterialTheme.customColors.onSurfaceStrong,
                fontSize = FontSizes.xlarge
            )
            Spacer(modifier = Modifier.height(16.dp))
            // The promotion line appears only when promotionType is non-null and non-blank. The
            // status is placed after " - " without its own check.
            jobCard.activationInfo?.promotionType.takeIf { !it.isNullOrBlank() }?.let {
                Text(
                    text = "${jobCard.activationInfo?.promotionType} - ${jobCard.activationInfo?.status}",
                    color = MaterialTheme.customColors.onSurfaceStrong,
                    fontSize = FontSizes.normal,
                )
            }
            // The divider is drawn whether or not the promotion line appeared.
            HorizontalDivider(
                modifier = Modifier.padding(top = 8.dp),
                thickness = 1.dp,
                color = MaterialTheme.customColors.border
            )
            Spacer(modifier = Modifier.height(16.dp))
            // Nothing is emitted when activationInfo or benefits is null, or when the list is
            // empty. The 16dp spacers around this block remain in those cases.
            jobCard.activationInfo?.benefits?.forEach {
                ActivationInfoBenefit(
                    benefit = it
                )
            }
            Spacer(modifier = Modifier.height(16.dp))
            // Uses the same non-blank check as the promotion line. The localized label is joined
            // to the period with " - ".
            jobCard.activationInfo?.lastActivePeriod.takeIf { !it.isNullOrBlank() }?.let {
                Text(
                    text = "${
                        stringResource(id = R.string.job_extrainfo_dialog_lastactivite)
                    } - ${jobCard.activationInfo?.lastActivePeriod}",
                    color = MaterialTheme.customColors.onSurfaceStrong,
                    fontSize = FontSizes.small
                )
            }
        }
    }
}
