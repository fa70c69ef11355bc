/*
 * Draws one applicant-count label for a job card, choosing one of four categories by an integer.
 * Each branch formats its localized label and the matching count from the card as "label (count)"
 * in a category colour at normal size. The RowScope receiver means it can only be called inside a
 * Row.
 */
package ro.cyvivan.app.modules.company.myJobs.presentation.ui.view

import android.content.Context

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import ro.cyvivan.app.components.compose.theme.FontSizes
import ro.cyvivan.app.components.compose.theme.getCustomColors
import ro.cyvivan.app.entity.openapi.MyJobCard
import ro.cyvivan.androidapp.R

// variant picks the applicant count shown: 0 new, 1 shortlisted, 2 interview, else offered
@Composable
fun RowScope.CompanyJobCardCountLabel(
    context: Context,
    card: MyJobCard,
    variant: Int,
) {
    // Any value other than 0, 1 or 2, negatives included, falls through to the offered branch.
    when (variant) {
        // With a label string L and 3 new applicants, the text reads "L (3)"; the count is
        // inserted through its string form.
        0 -> Text(
            text = "%s (%s)".format(
                context.getString(R.string.jobs_label_new),
                card.numberOfNewApplicants,
            ),
            color = MaterialTheme.getCustomColors().primary,
            fontSize = FontSizes.normal,
        )

        1 -> Text(
            text = "%s (%s)".format(
                context.getString(R.string.cv_action_shortlist),
                card.numberOfShortlistedApplicants,
            ),
            color = MaterialTheme.getCustomColors().secondary,
            fontSize = FontSizes.normal,
        )

        2 -> Text(
            text = "%s (%s)".format(
                context.getString(R.string.company_job_interview_applicants),
                card.numberOfInterviewApplicants,
            ),
            color = MaterialTheme.getCustomColors().purple,
            fontSize = FontSizes.normal,
        )

        else -> Text(
            text = "%s (%s)".format(
                context.getString(R.string.applicant_status_23),
                card.numberOfOfferedApplicants,
            ),
            color = MaterialTheme.getCustomColors().warning,
            fontSize = FontSizes.normal,
        )
    }
}
