/*
 * Renders one job as a card: a top row holds a text column (badge, title, company name, salary)
 * next to the company logo and a bookmark icon, followed by optional rows for location,
 * application date and viewed date, then an actions row. Text comes from the JobData plus the
 * separately passed location; nullable fields fall back to empty strings. The same onClick
 * callback serves the bookmark icon, which passes jobId, and is handed to ActionsRow along with
 * enabled and compact.
 */
package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.views

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Bookmark
import androidx.compose.material.icons.filled.BookmarkBorder
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.compose.theme.customColors
import ro.cyvivan.app.components.compose.theme.FontSizes
import ro.cyvivan.app.components.compose.util.Dimensions
import ro.cyvivan.app.entity.JobData

/**
 * The caller's modifier is applied to the top row, the text column and both texts, so anything in
 * it repeats on each of them; the outer Column and the detail rows build their own Modifier
 * instead.
 */
@Composable
fun ColumnScope.JobCard(
    modifier: Modifier, location: String, job: JobData, enabled: Boolean, compact: Boolean, onClick: (String) -> Unit, jobId: String
) {
    Column(
        modifier = Modifier.padding(Dimensions.largePadding), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // weight(1f) measures this column after the logo and bookmark icon, giving it only the
            // leftover width, so a long title wraps instead of pushing the icon out of the row.
            Column(
                modifier = modifier.weight(1f), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
            ) {
                BadgeSection(job.applications)

                Text(
                    text = job.title.orEmpty(),
                    modifier = modifier
                        .fillMaxWidth(),
                    color = MaterialTheme.customColors.onSurfaceStrong,
                    fontSize = FontSizes.xlarge,
                    fontWeight = FontWeight.Bold
                )
                // A Spacer with only padding is twice the padding tall; with a 8dp mediumPadding,
                // for example, the gap between title and company name is 16dp.
                Spacer(modifier = Modifier.padding(Dimensions.mediumPadding))

                Text(
                    text = job.companyName.orEmpty(),
                    modifier = modifier
                        .fillMaxWidth()
                        .padding(bottom = dimensionResource(R.dimen.gap_0_5x)),
                    color = MaterialTheme.customColors.onSurfaceLight,
                    fontSize = FontSizes.small,
                    fontWeight = FontWeight.Normal,
                    lineHeight = FontSizes.normal
                )

                SalarySection(job.salary, job.estimatedSalary)
            }

            CompanyLogoSection(job.companyLogo, job.companyName, job.rating)

            // Filled bookmark when job.liked is true, outline otherwise. Because clickable comes
            // after padding and size, only the 24dp box reacts to taps, not the padding around it.
            Icon(
                imageVector = if(job.liked) Icons.Filled.Bookmark else Icons.Filled.BookmarkBorder,
                contentDescription = null,
                modifier = Modifier
                    .padding(start = Dimensions.mediumPadding, top = 0.dp, end = 0.dp, bottom = Dimensions.smallPadding)
                    .size(24.dp)
                    .align(Alignment.Top)
                    .clickable { onClick(jobId) },
                tint = MaterialTheme.customColors.warning
            )
        }

        // The location row is skipped for an empty string, so callers pass "" rather than a
        // placeholder to hide it; long locations are cut to two lines with an ellipsis.
        if(location.isNotEmpty()) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 4.dp),
                horizontalArrangement = Arrangement.spacedBy(Dimensions.mediumPadding),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(R.drawable.location_on_16dp),
                    contentDescription = null,
                    tint = MaterialTheme.customColors.onSurfaceMedium
                )

                Text(
                    text = location,
                    color = MaterialTheme.customColors.onSurfaceMedium,
                    fontSize = FontSizes.small,
                    lineHeight = FontSizes.normal,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
            }
        }

        // isNullOrEmpty hides the row for both null and "", so the orEmpty below only satisfies
        // the String type and never shows blank text.
        if(!job.appliedAt.isNullOrEmpty()) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 4.dp),
                horizontalArrangement = Arrangement.spacedBy(Dimensions.mediumPadding),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(R.drawable.check_16dp),
                    contentDescription = null,
                    tint = MaterialTheme.customColors.onSurfaceMedium
                )

                Text(
                    text = job.appliedAt.orEmpty(),
                    color = MaterialTheme.customColors.onSurfaceMedium,
                    fontSize = FontSizes.small,
                    lineHeight = FontSizes.normal,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }

        // Same pattern as the applied row, keyed on applicationViewedAt; the rows stack in fixed
        // order location, applied, viewed, each with 4dp top padding.
        if(!job.applicationViewedAt.isNullOrEmpty()) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 4.dp),
                horizontalArrangement = Arrangement.spacedBy(Dimensions.mediumPadding),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(R.drawable.visibility_16dp),
                    contentDescription = null,
                    tint = MaterialTheme.customColors.onSurfaceMedium
                )

                Text(
                    text = job.applicationViewedAt.orEmpty(),
                    color = MaterialTheme.customColors.onSurfaceMedium,
                    fontSize = FontSizes.small,
                    lineHeight = FontSizes.normal,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }

        // A null job state reaches ActionsRow as "", so it never receives null.
        ActionsRow(job.state.orEmpty(), enabled, compact, onClick)
    }
}
