/*
 * Compose pieces for one card in a job list. JobCard wraps JobCardContent in a flat, clickable
 * Card and passes it the location text and favourite label, which are remembered so they are
 * rebuilt only when the job's locations or liked flag change. The other composables each draw one
 * part of a card, such as a badge, the company logo, the salary line or the action row. Each
 * decides from nullable or flag inputs whether to draw anything at all.
 */
package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Bookmark
import androidx.compose.material.icons.filled.BookmarkBorder
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.compose.theme.FontSizes
import ro.cyvivan.app.components.compose.theme.customColors
import ro.cyvivan.app.components.compose.util.Dimensions
import ro.cyvivan.app.components.compose.view.BjImage
import ro.cyvivan.app.components.compose.view.RatingBar
import ro.cyvivan.app.entity.JobData

@Composable
fun ActionsRow(
    jobId: String,
    showApply: Boolean,
    showSecondaryAction: Boolean,
    onAction: (String) -> Unit,
) {
    // Setting the minimum interactive size to Unspecified turns off Material 3's minimum
    // touch-target padding for every component inside, so the action controls keep their own
    // compact size.
    CompositionLocalProvider(
        LocalMinimumInteractiveComponentSize provides Dp.Unspecified,
    ) {
        // The job id is passed on as jobStateType and the same onAction callback serves as the
        // apply handler.
        ActionsRowContent(
            showApply = showApply,
            jobStateType = jobId,
            onApplyClick = onAction,
            showSecondaryAction = showSecondaryAction,
        ).Content()
    }
}

@Composable
fun BadgeRow(
    iconRes: Int,
    text: String,
    iconColor: Color = MaterialTheme.customColors.secondary,
    textColor: Color = MaterialTheme.customColors.onSurfaceMedium,
) {
    // Bottom padding spaces stacked badges apart.
    Row(
        modifier = Modifier.padding(bottom = Dimensions.mediumPadding),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null contentDescription marks the icon as decorative, so accessibility services read
        // only the text.
        Icon(
            painter = painterResource(id = iconRes),
            contentDescription = null,
            modifier = Modifier.padding(end = Dimensions.mediumPadding),
            tint = iconColor,
        )
        Text(
            text = text,
            color = textColor,
            fontSize = FontSizes.small,
        )
    }
}

// Shows a badge for the first applicant or for jobs with only a few applicants.
@Composable
fun BadgeSection(applicants: Int?) {
    // Only two ranges draw anything. A null count, a negative count or a count above 5 produces no
    // badge.
    when {
        // Zero applicants gets the secondary colour on both the icon (the default) and the text.
        applicants == 0 -> BadgeRow(
            iconRes = R.drawable.bolt_16dp,
            text = stringResource(id = R.string.first_applicant_badge),
            textColor = MaterialTheme.customColors.secondary,
        )

        // The range is inclusive at both ends, so 1 and 5 both show this badge. Only the icon is
        // dimmed here, while the text keeps the default medium colour.
        applicants != null && applicants >= 1 && applicants <= 5 -> BadgeRow(
            iconRes = R.drawable.arrow_forward_16dp,
            text = stringResource(id = R.string.less_applicants_badge),
            iconColor = MaterialTheme.customColors.onSurfaceMedium,
        )
    }
}

@Composable
fun CompanyLogoSection(
    logoUrl: String?,
    companyName: String?,
    rating: Double?,
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
        modifier = Modifier.padding(start = Dimensions.largePadding),
    ) {
        // Null logo URLs and company names become empty strings before they reach BjImage.
        BjImage(
            url = logoUrl ?: "",
            contentDescription = companyName ?: "",
            width = dimensionResource(id = R.dimen.company_profile_pic_job_width),
            height = dimensionResource(id = R.dimen.company_profile_pic_job_height),
        )
        // takeIf hides the rating bar for null, zero and negative ratings, so only a positive
        // value such as 3.5 is drawn, as 3.5f. The empty lambda gives RatingBar a callback that
        // does nothing.
        rating?.takeIf { it > 0.0 }?.let { ratingValue ->
            RatingBar(
                ratingValue.toFloat(),
                {},
            )
        }
    }
}

@Composable
fun JobCard(
    modifier: Modifier,
    jobData: JobData,
    position: Int,
    enabled: Boolean,
    showApply: Boolean,
    onJobClick: () -> Unit,
    onJobAction: (String) -> Unit,
) {
    // Each location's prefLabel is joined with ", ", and a null label adds an empty segment. For
    // example, labels "Cluj" and null give "Cluj, ", and a null list gives "".
    val locationString = remember(jobData.locations) {
        jobData.locations?.joinToString(", ") { it.prefLabel.orEmpty() } ?: ""
    }
    // These are literal keys, not resource lookups, and they are recomputed only when liked
    // changes.
    val favoriteText = remember(jobData.liked) {
        if (jobData.liked) "undo_favorite" else "favorite"
    }
    val favoriteIcon = remember(jobData.liked) {
        if (jobData.liked) Icons.Filled.Bookmark else Icons.Filled.BookmarkBorder
    }
    // An elevation of zero draws the card flat, so it is set apart only by its surface colour.
    val elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)

    // The caller's modifier goes to the Card, while JobCardContent gets an empty Modifier, so size
    // and padding set by the caller apply to the card as a whole.
    Card(
        onClick = onJobClick,
        modifier = modifier,
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.customColors.surface,
        ),
        elevation = elevation,
    ) {
        JobCardContent(
            modifier = Modifier,
            jobData = jobData,
            locationString = locationString,
            showApply = showApply,
            onJobAction = onJobAction,
            favoriteText = favoriteText,
            enabled = enabled,
        )
    }
}

@Composable
fun SalarySection(
    salary: String?,
    estimate: String?,
) {
    // The branch order sets the priority. A non-empty salary always wins, and the estimate is
    // shown only when the salary is null or empty. When both are empty, nothing is drawn.
    when {
        !salary.isNullOrEmpty() -> {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 4.dp),
                horizontalArrangement = Arrangement.spacedBy(Dimensions.mediumPadding),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.euro_symbol_16dp),
                    contentDescription = null,
                    tint = MaterialTheme.customColors.onSurfaceMedium,
                )
                Text(
                    text = salary,
                    color = MaterialTheme.customColors.onSurfaceMedium,
                    fontSize = FontSizes.small,
                )
            }
        }

        !estimate.isNullOrEmpty() -> {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 4.dp),
                horizontalArrangement = Arrangement.spacedBy(Dimensions.mediumPadding),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.euro_symbol_16dp),
                    contentDescription = null,
                    tint = MaterialTheme.customColors.onSurfaceMedium,
                )
                Text(
                    text = "%s".format(estimate + " " + stringResource(id = R.string.salary_estimate)),
                    color = MaterialTheme.customColors.onSurfaceMedium,
                    fontSize = FontSizes.small,
                )
            }
        }
    }
}
