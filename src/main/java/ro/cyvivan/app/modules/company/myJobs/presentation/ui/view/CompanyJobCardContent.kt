/*
 * Renders one company job card in Compose. It shows a status line with a tinted dot, the title,
 * four count buttons, a recommended button, the company name, optional salary and location rows,
 * and a bottom row of actions. The status text is built before layout from the card's state, days
 * to expiry, applicant count and view count. Every clickable element builds a
 * MyJobCardActionDispatcher from onAction, the card and an integer code, then invokes it at once,
 * so the clickable elements differ only in the code they pass. Which archive or unarchive control
 * and which suspend or activate button appear depends only on comparing jobCard.state with
 * JobState type values.
 */
package ro.cyvivan.app.modules.company.myJobs.presentation.ui.view

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Circle
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.compose.theme.FontSizes
import ro.cyvivan.app.components.compose.theme.customColors
import ro.cyvivan.app.components.compose.util.Dimensions
import ro.cyvivan.app.entity.openapi.JobState
import ro.cyvivan.app.entity.openapi.MyJobCard
import ro.cyvivan.app.modules.company.myJobs.presentation.ui.actions.MyJobsActionMarker
import androidx.compose.material.icons.filled.Archive
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.RemoveRedEye
import androidx.compose.material.icons.filled.Unarchive

/**
 * tint colours only the status dot. The modifier parameter is not applied to the outer Column. It
 * is reused on the status row, the inner column, the title and the company name.
 */
@Composable
fun CompanyJobCardContent(
    jobCard: MyJobCard,
    context: Context,
    modifier: Modifier,
    tint: Color,
    onAction: (MyJobsActionMarker) -> Unit
) {
    // Theme colours and font sizes are read once here and shared by every child below.
    val customColors = MaterialTheme.customColors
    val fontSize = FontSizes
    // Only a state equal to JobState.ACTIVE.type gets the active label. Every other value,
    // including null and the archived type, gets the inactive label.
    val state = if (jobCard.state == JobState.ACTIVE.type) {
        stringResource(id = R.string.global_label_active)
    } else {
        stringResource(id = R.string.global_label_inactive)
    }
    // This count is interpolated directly into the first part below.
    val applicants = jobCard.numberOfApplicants

    // The list always holds two entries. The views entry becomes an empty string when
    // numberOfViews is null, and the filter further down drops it. Both resource labels are
    // lowercased so they read as running text after the number.
    val secondParagraphParts = mutableListOf(
        "${applicants} ${context.getString(R.string.cv_filter_applicants).lowercase()}",
        if (jobCard.numberOfViews != null) "${jobCard.numberOfViews} ${
            context.getString(R.string.company_job_view_count).lowercase()
        }"
        else ""
    )

    // The day/days resource holds both forms separated by "|"
    val options = jobCard.state?.let {
        // A suffix is produced only when state matches ACTIVE and expiresIn is neither null nor 0.
        // Every other combination, including a null state, yields an empty string, so no colon is
        // appended.
        if (it == JobState.ACTIVE.type) {
            jobCard.expiresIn?.let { daysToExpire ->
                if (daysToExpire != 0)
                ": " +
                        context.getString(R.string.global_day_or_days).let {
                                // A value of exactly 1 takes the text after "|". Any other value
                                // takes the text before it and replaces {{nrDays}} with the
                                // number, because .replace binds only to the else branch. For
                                // example, 5 gives ": " followed by the part before "|", with
                                // {{nrDays}} turned into "5".
                                dayOrDays ->
                            if (daysToExpire == 1) dayOrDays.substringAfter("|")
                            else dayOrDays.substringBefore("|")
                                .replace("{{nrDays}}", daysToExpire.toString())
                        }
                else ""
            } ?: ""
        } else ""
    } ?: ""
    // This filter removes the empty views entry, so a missing view count leaves no dangling ", "
    // in the joined text.
    val filteredParts = secondParagraphParts.filter { it.isNotBlank() }

    // For example, 12 applicants and 40 views join as "12 <applicants label>, 40 <views label>".
    // With no view count, only the applicants part remains.
    val result = filteredParts.joinToString(", ")

    // Worked example: an active card expiring in 5 days gives "<active label>: <5-day text> (12
    // <applicants label>, 40 <views label>)". An inactive card has no suffix, so it reads
    // "<inactive label> (...)".
    val firstSection = "$state$options ($result)"

    // The outer padding uses a fresh Modifier, so nothing the caller passed in affects this
    // column.
    Column(
        modifier = Modifier
            .padding(Dimensions.largePadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(Dimensions.mediumPadding),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The coloured dot is decorative and has no content description. Its colour comes
            // entirely from the caller's tint.
            Icon(
                imageVector = Icons.Filled.Circle,
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = tint
            )
            // weight(1f) lets the status text take the free width, which pushes the info icon to
            // the row's end.
            Text(
                text = firstSection,
                modifier = Modifier.weight(1f),
                color = customColors.onSurfaceLight,
                fontSize = fontSize.small,
                lineHeight = fontSize.small
            )
            // The icon itself is clickable rather than wrapped in an IconButton, so its tap area
            // stays 16dp. It dispatches code 1.
            Icon(
                imageVector = Icons.Filled.Info,
                contentDescription = null,
                modifier = Modifier
                    .size(16.dp)
                    .clickable(onClick = { MyJobCardActionDispatcher(onAction, jobCard, 1).invoke() }),
                tint = customColors.secondary
            )
        }
        // This gap is a fixed height of mediumPadding between the status row and the card body.
        Spacer(
            modifier = Modifier.height(
                Dimensions.mediumPadding
            )
        )
        // The inner column stacks the title, the three button rows, the company name, and the
        // optional salary and location rows.
        Column(
            modifier = modifier.fillMaxWidth(fraction = 1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A null title renders as an empty string rather than being omitted, so the row's
            // space is still laid out.
            Text(
                text = jobCard.title ?: "",
                modifier = modifier.fillMaxWidth(),
                color = customColors.onSurfaceStrong,
                fontSize = fontSize.xlarge,
                fontWeight = FontWeight.Bold
            )
            // Padding applies on all sides, so this spacer is twice mediumPadding tall, unlike the
            // height-based spacers around it.
            Spacer(
                modifier = Modifier.padding(
                    Dimensions.mediumPadding
                )
            )
            // Each of the two count rows holds two buttons with weight(1f), so they split the
            // width equally.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(Dimensions.mediumPadding),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The dispatcher code and the label index are independent. Here they are 0 and 0,
                // while the later buttons pair 6 with 1, 7 with 2 and 8 with 3.
                Button(
                    onClick = { MyJobCardActionDispatcher(onAction, jobCard, 0).invoke() },
                    modifier = Modifier
                        .weight(1f),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = customColors.primary10,
                        contentColor = customColors.primary
                    ),
                    content = { CompanyJobCardCountLabel(context, jobCard, 0)}
                )
                // This button dispatches code 6 and shows count label 1, in the secondary colours.
                Button(
                    onClick = { MyJobCardActionDispatcher(onAction, jobCard, 6).invoke() },
                    modifier = Modifier
                        .weight(1f),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = customColors.secondary10,
                        contentColor = customColors.secondary
                    ),
                    content = { CompanyJobCardCountLabel(context, jobCard, 1)}
                )
            }
            // A fixed mediumPadding gap separates the two count rows.
            Spacer(
                modifier = Modifier.height(
                    Dimensions.mediumPadding
                )
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(Dimensions.mediumPadding),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // This button dispatches code 7 and shows count label 2, in the interview
                // background with purple content.
                Button(
                    onClick = { MyJobCardActionDispatcher(onAction, jobCard, 7).invoke() },
                    modifier = Modifier
                        .weight(1f),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = customColors.interviewBackground,
                        contentColor = customColors.purple
                    ),
                    content = { CompanyJobCardCountLabel(context, jobCard, 2)}
                )
                // This button dispatches code 8 and shows count label 3, in the warning colours.
                Button(
                    onClick = { MyJobCardActionDispatcher(onAction, jobCard, 8).invoke() },
                    modifier = Modifier
                        .weight(1f),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = customColors.warning10,
                        contentColor = customColors.warning
                    ),
                    content = { CompanyJobCardCountLabel(context, jobCard, 3)}
                )
            }
            // A fixed mediumPadding gap separates the count rows from the recommended row.
            Spacer(
                modifier = Modifier.height(
                    Dimensions.mediumPadding
                )
            )
            // The row holds a single button, so its weight of 1f makes it fill the full width.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(Dimensions.mediumPadding),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // This button dispatches code 10, and its content comes from
                // RecommendedLabelContent.
                Button(
                    onClick = { MyJobCardActionDispatcher(onAction, jobCard, 10).invoke() },
                    modifier = Modifier
                        .weight(1f),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = customColors.background,
                        contentColor = customColors.onSurfaceStrong
                    ),
                    content = { RecommendedLabelContent() }
                )
            }
            // A null company name renders as empty text. The bottom padding separates it from the
            // salary and location rows.
            Text(
                text = jobCard.companyName ?: "",
                modifier = modifier
                    .fillMaxWidth()
                    .padding(bottom = dimensionResource(id = R.dimen.gap_0_5x)),
                color = customColors.onSurfaceLight,
                fontSize = fontSize.small,
                fontWeight = FontWeight.Normal,
                lineHeight = fontSize.normal
            )
            // The salary row is drawn only when salaryRange is non-null and contains
            // non-whitespace text. Otherwise nothing takes up space here.
            jobCard.salaryRange?.let { salaryRange ->
                if (salaryRange.isBlank().not()) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 4.dp),
                        horizontalArrangement = Arrangement.spacedBy(Dimensions.mediumPadding),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.euro_symbol_16dp),
                            contentDescription = null,
                            tint = customColors.onSurfaceMedium
                        )
                        // The text re-reads jobCard.salaryRange instead of the bound salaryRange,
                        // but both hold the same value inside this branch.
                        Text(
                            text = jobCard.salaryRange ?: "",
                            color = customColors.onSurfaceMedium,
                            fontSize = fontSize.small
                        )
                    }
                }
            }
            // The location row follows the same rule as salary: it is shown only for a non-null,
            // non-blank location.
            jobCard.location?.let { location ->
                if (location.isBlank().not()) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 4.dp),
                        horizontalArrangement = Arrangement.spacedBy(Dimensions.mediumPadding),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.location_on_16dp),
                            contentDescription = null,
                            tint = customColors.onSurfaceMedium
                        )
                        // Long locations are capped at two lines and end with an ellipsis, so they
                        // cannot stretch the card.
                        Text(
                            text = location,
                            color = customColors.onSurfaceMedium,
                            fontSize = fontSize.small,
                            lineHeight = fontSize.normal,
                            maxLines = 2,
                            overflow = TextOverflow.Ellipsis
                        )
                    }
                }
            }
        }
        // Padding on all sides again makes this gap twice mediumPadding before the action row.
        Spacer(
            modifier = Modifier.padding(
                Dimensions.mediumPadding
            )
        )
        // The three 48dp icon buttons keep a fixed size. The last button's weight(1f) takes
        // whatever width remains after them and the 12dp gaps.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The edit button dispatches code 11 and uses a neutral circular border.
            IconButton(
                onClick = { MyJobCardActionDispatcher(onAction, jobCard, 11).invoke() },
                modifier = Modifier
                    .size(48.dp)
                    .border(BorderStroke(1.dp, customColors.onSurfaceLight), CircleShape)
                    .background(Color.Transparent, CircleShape),
                content = { Icon(Icons.Default.Edit, stringResource(R.string.jobs_edit_job), Modifier.size(24.dp), tint = customColors.onSurfaceLight) },
            )
            // The view button dispatches code 12 and has the same circular styling as edit.
            IconButton(
                onClick = { MyJobCardActionDispatcher(onAction, jobCard, 12).invoke() },
                modifier = Modifier
                    .size(48.dp)
                    .border(BorderStroke(1.dp, customColors.onSurfaceLight), CircleShape)
                    .background(Color.Transparent, CircleShape),
                content = { Icon(Icons.Default.RemoveRedEye, stringResource(R.string.my_jobs_card_actions_view), Modifier.size(24.dp), tint = customColors.onSurfaceLight) }
            )
            // Any state other than ARCHIVED's type, including null, gets the archive button with
            // an error-coloured border and code 2. An archived card gets the unarchive button
            // instead.
            if (jobCard.state != JobState.ARCHIVED.type) {
                IconButton(
                    onClick = { MyJobCardActionDispatcher(onAction, jobCard, 2).invoke() },
                    modifier = Modifier
                        .size(48.dp)
                        .border(BorderStroke(1.dp, customColors.error), CircleShape)
                        .background(Color.Transparent, CircleShape),
                    content = { Icon(Icons.Default.Archive, stringResource(R.string.my_jobs_card_actions_archive), Modifier.size(24.dp), tint = customColors.error) }
                )
            }
            else {
                // The unarchive button dispatches code 3 and uses the neutral border.
                IconButton(
                    onClick = { MyJobCardActionDispatcher(onAction, jobCard, 3).invoke() },
                    modifier = Modifier
                        .size(48.dp)
                        .border(BorderStroke(1.dp, customColors.onSurfaceLight), CircleShape)
                        .background(Color.Transparent, CircleShape),
                    content = { Icon(Icons.Default.Unarchive, "", Modifier.size(24.dp), tint = customColors.onSurfaceLight) }
                )
            }
            // Only the ACTIVE state gets the suspend button, with code 4. Every other state,
            // including archived and null, gets the activate button with code 5. An archived card
            // therefore shows both unarchive and activate.
            if (jobCard.state == JobState.ACTIVE.type) {
                Button(
                    onClick = { MyJobCardActionDispatcher(onAction, jobCard, 4).invoke() },
                    modifier = Modifier
                        .weight(1f)
                        .height(48.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = customColors.error10,
                        contentColor = customColors.error
                    ),
                    content = { SuspendIconTextContent() }
                )
            }
            else {
                // The activate button uses a solid secondary background with white content, in
                // contrast to the tinted suspend button.
                Button(
                    onClick = { MyJobCardActionDispatcher(onAction, jobCard, 5).invoke() },
                    modifier = Modifier
                        .weight(1f)
                        .height(48.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = customColors.secondary,
                        contentColor = Color.White
                    ),
                    content = { ActivateButtonContent() }
                )
            }
        }
    }
}
