/*
 * Renders one job in the company's job list as a clickable, outlined card. The border colour marks
 * PRO promotion, and the tint passed to the card body shows how near an active job is to expiry. A
 * click goes through MyJobCardActionDispatcher to the caller's onAction, which is also passed to
 * CompanyJobCardContent for its own controls.
 */
package ro.cyvivan.app.modules.company.myJobs.presentation.ui.view

import androidx.compose.foundation.BorderStroke
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

import ro.cyvivan.app.components.compose.theme.getCustomColors
import ro.cyvivan.app.entity.openapi.JobState
import ro.cyvivan.app.entity.openapi.MyJobCard
import ro.cyvivan.app.modules.company.myJobs.presentation.ui.actions.MyJobsActionMarker

@Composable
fun CompanyJobCard(
    modifier: Modifier,
    job: MyJobCard,
    onAction: (MyJobsActionMarker) -> Unit,
) {
    val context = LocalContext.current
    // Upper-casing makes the PRO check case-insensitive; a missing activationInfo or promotionType
    // yields null and so the almost-white border.
    val promotionType = job.activationInfo?.promotionType?.uppercase()
    val promotionColor =
        if (promotionType == "PRO") MaterialTheme.getCustomColors().primary else MaterialTheme.getCustomColors().almostWhite

    val daysColor = if (job.state == JobState.ACTIVE.type) {
        // A null expiresIn counts as 0, so an active job with unknown expiry is tinted as a
        // warning; for example, 8 gives secondary and 7 gives warning.
        if ((job.expiresIn ?: 0) > 7) {
            MaterialTheme.getCustomColors().secondary
        } else {
            MaterialTheme.getCustomColors().warning
        }
    } else {
        MaterialTheme.getCustomColors().onSurfaceMedium
    }

    Card(
        onClick = remember(job, onAction) { { MyJobCardActionDispatcher(onAction, job, 12).invoke() } },
        modifier = modifier,
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.getCustomColors().surface,
        ),
        elevation = CardDefaults.cardElevation(
            defaultElevation = 0.dp,
        ),
        border = BorderStroke(
            width = 1.dp,
            color = promotionColor,
        ),
    ) {
        CompanyJobCardContent(
            modifier = modifier,
            jobCard = job,
            context = context,
            tint = daysColor,
            onAction = onAction,
        )
    }
}
