/*
 * Lays out a job card's body as a column. The top row pairs the text details with a bookmark
 * button, and under it come the applicants badge, the apply row and, when it applies, the
 * interview row. Every user action leaves through onJobAction as a string: favoriteText for the
 * bookmark, "apply" for the apply row, and the interview row's own value for its buttons. The
 * enabled flag gates all of them.
 */
package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.views

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Bookmark
import androidx.compose.material.icons.filled.BookmarkBorder
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import ro.cyvivan.app.components.compose.theme.FontSizes
import ro.cyvivan.app.components.compose.theme.customColors
import ro.cyvivan.app.components.compose.util.Dimensions
import ro.cyvivan.app.entity.JobData
import ro.cyvivan.app.modules.candidate.jobList.helper.JobActionHelper

/**
 * The body of a job card: title, company, locations, salary, the applicants badge, the save
 * toggle (favoriteText is the action it sends), the apply row and the AI interviews' row.
 */
@Composable
fun JobCardContent(
    modifier: Modifier,
    jobData: JobData,
    locationString: String,
    showApply: Boolean,
    onJobAction: (String) -> Unit,
    favoriteText: String,
    enabled: Boolean,
) {
    Column(modifier = modifier.fillMaxWidth().padding(Dimensions.largePadding)) {
        Row(verticalAlignment = Alignment.Top) {
            // weight(1f) gives the text column all the width the bookmark button leaves, so long
            // titles wrap instead of pushing the button off the card.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = jobData.title.orEmpty(),
                    color = MaterialTheme.customColors.onSurfaceStrong,
                    fontSize = FontSizes.large,
                    fontWeight = FontWeight.Bold,
                )
                Text(
                    text = jobData.companyName.orEmpty(),
                    color = MaterialTheme.customColors.onSurfaceMedium,
                    fontSize = FontSizes.normal,
                )
                // An empty location string drops the line entirely instead of leaving a blank gap.
                if (locationString.isNotEmpty()) {
                    Text(
                        text = locationString,
                        color = MaterialTheme.customColors.onSurfaceMedium,
                        fontSize = FontSizes.small,
                    )
                }
                SalarySection(salary = jobData.salary, estimate = jobData.estimatedSalary)
            }
            // The same favoriteText both labels the icon for accessibility and is sent as the
            // action. When enabled is false, the button is disabled outright.
            IconButton(onClick = { onJobAction(favoriteText) }, enabled = enabled) {
                // The bookmark is filled when the job is liked and shown as an outline otherwise.
                Icon(
                    imageVector = if (jobData.liked) Icons.Filled.Bookmark else Icons.Filled.BookmarkBorder,
                    contentDescription = favoriteText,
                    tint = MaterialTheme.customColors.primary,
                )
            }
        }
        BadgeSection(applicants = jobData.applications)
        // The apply row stays clickable even when enabled is false; the check inside onAction
        // simply drops the tap. The secondary action is always hidden here.
        ActionsRow(
            jobId = jobData.state.orEmpty(),
            showApply = showApply,
            showSecondaryAction = false,
            onAction = { if (enabled) onJobAction("apply") },
        )
        // Applied, with interview questions left to answer: the card offers the AI interviews.
        if (JobActionHelper.hasAppliedWithQuestions(jobData)) InterviewActionsRow { if (enabled) onJobAction(it) }()
    }
}
