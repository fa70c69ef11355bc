/*
 * Lays out the body of a bulk-apply job card: a text column with title, company name, salary and
 * an optional location line, with the company logo and rating beside it. All values come straight
 * from the given JobData and location string. The caller's modifier is applied to the inner row,
 * the text column and both leading texts, not to the outer padded column, so whatever it carries
 * lands on several nodes. A missing title or company name shows as empty text, and an empty
 * location drops its row.
 */
package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.view.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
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
import ro.cyvivan.app.components.compose.theme.FontSizes
import ro.cyvivan.app.components.compose.theme.getCustomColors
import ro.cyvivan.app.entity.JobData
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.views.CompanyLogoSection
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.views.SalarySection
import ro.cyvivan.androidapp.R

@Composable
internal fun ColumnScope.BulkApplyJobCardContent(
    modifier: Modifier,
    job: JobData,
    location: String,
) {
    // The outer column uses a fresh Modifier, so only the gap_2x padding frames the content,
    // whatever the caller passes.
    Column(modifier = Modifier.padding(dimensionResource(R.dimen.gap_2x))) {
        Row(modifier = modifier.fillMaxWidth()) {
            // Weight 1f gives the text column the width left after the logo section is measured,
            // so long titles wrap instead of pushing the logo out of the row.
            Column(modifier = modifier.weight(1f)) {
                Text(
                    job.title ?: "",
                    fontSize = FontSizes.xlarge,
                    fontWeight = FontWeight.Bold,
                    color = MaterialTheme.getCustomColors().onSurfaceStrong,
                    modifier = modifier.fillMaxWidth(),
                )

                // A zero-size Spacer padded on all sides ends up twice the gap tall; with an 8dp
                // gap that is 16dp between title and company name.
                Spacer(
                    modifier = Modifier.padding(
                        dimensionResource(R.dimen.gap),
                    )
                )

                Text(
                    job.companyName ?: "",
                    fontSize = FontSizes.small,
                    fontWeight = FontWeight.Normal,
                    color = MaterialTheme.getCustomColors().onSurfaceLight,
                    modifier = modifier
                        .fillMaxWidth()
                        .padding(
                            bottom = dimensionResource(R.dimen.gap_0_5x)
                        ),
                    lineHeight = FontSizes.normal,
                )

                SalarySection(
                    salary = job.salary,
                    estimate = job.estimatedSalary,
                )

                // A string of only spaces still counts as non-empty here and shows the row.
                if (location.isNotEmpty()) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.Top,
                        horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.gap)),
                    ) {
                        // The icon has no content description because the text beside it already
                        // carries the location.
                        Icon(
                            painter = painterResource(R.drawable.location_on_16dp),
                            tint = MaterialTheme.getCustomColors().onSurfaceMedium,
                            contentDescription = null,
                        )

                        // Long locations stop at two lines with an ellipsis, so an address cannot
                        // grow the card further.
                        Text(
                            text = location,
                            fontSize = FontSizes.small,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2,
                            color = MaterialTheme.getCustomColors().onSurfaceMedium,
                            lineHeight = FontSizes.normal,
                        )
                    }
                }
            }

            // CompanyLogoSection receives companyName as-is, possibly null, unlike the text above,
            // which falls back to an empty string.
            CompanyLogoSection(
                logoUrl = job.companyLogo,
                companyName = job.companyName,
                rating = job.rating,
            )
        }
    }
}
