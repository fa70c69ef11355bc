/*
 * Renders the body of one candidate resume card in a company's resume list, built entirely from
 * the ResumeDataForList passed in, with no state of its own. A header row puts interest, activity,
 * name and lead title on the left, and on the right the avatar with an optional video overlay, a
 * completion badge and a status label. A details column follows with the company, experience
 * summary, location and preferences, and any evaluation. When showActions is set, shortlist and
 * call buttons are added. Every tap goes back to the caller as a ResumeAction through onItemClick,
 * tagged with index.
 */
package ro.cyvivan.app.modules.company.resumeList.presentation.ui.view

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.PersonSearch
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.ThumbDown
import androidx.compose.material.icons.filled.ThumbUp
import androidx.compose.material.icons.outlined.StarBorder
import androidx.compose.material.icons.outlined.ThumbUp
import androidx.compose.material.icons.rounded.Circle
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.FloatingActionButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.compose.theme.FontSizes
import ro.cyvivan.app.components.compose.theme.customColors
import ro.cyvivan.app.components.compose.util.Dimensions
import ro.cyvivan.app.components.compose.view.AsyncImageWithCustomStates
import ro.cyvivan.app.components.compose.view.CircularProgressBar
import ro.cyvivan.app.entity.openapi.ResumeDataForList

/**
 * The caller's modifier is not applied to the outer Column; it is chained onto the header Row, the
 * left text Column and the name, title and company Texts, so anything it carries repeats on each
 * of those. index is sent as index in PlaySuggestedVideo and CallPhone, and as position in
 * ShortlistResume.
 */
@Composable
fun ColumnScope.TalentCardContent(
    modifier: Modifier,
    showActions: Boolean,
    resume: ResumeDataForList,
    onItemClick: (ResumeAction) -> Unit,
    index: Int
) {
    // Content is padded by gap_2x on every side, and children are centred horizontally unless they
    // fill the width themselves.
    Column(
        modifier = Modifier
            .padding(dimensionResource(id = R.dimen.gap_2x)),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The left column takes all width left over after the right column, which is as wide as
        // the 80dp avatar box or the status label, whichever is wider.
        Row(modifier = modifier.fillMaxWidth()) {
            Column(
                modifier = modifier
                    .weight(1f)
                    .padding(end = dimensionResource(id = R.dimen.gap)),
                horizontalAlignment = Alignment.Start
            ) {
                // The row appears only when interest is non-null. Its type string picks the icon,
                // and any unknown type, a null type included, falls back to a plain circle. A null
                // value still draws the icon next to empty text.
                resume.interest?.let { interest ->
                    val interestIcon = when (interest.type) {
                        "recommendation" -> {
                            Icons.Outlined.ThumbUp
                        }
                        "like" -> {
                            Icons.Filled.Favorite
                        }
                        "saved" -> {
                            Icons.Filled.Search
                        }
                        "suggestion" -> {
                            Icons.Filled.PersonSearch
                        }
                        "application" -> {
                            Icons.Filled.CheckCircle
                        }
                        else -> {
                            Icons.Rounded.Circle
                        }
                    }
                    // The icon is sized to largePadding and separated from the label by one gap.
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Icon(
                            imageVector = interestIcon,
                            contentDescription = null,
                            modifier = Modifier
                                .padding(end = dimensionResource(id = R.dimen.gap))
                                .size(Dimensions.largePadding),
                            tint = MaterialTheme.customColors.onSurfaceMedium
                        )
                        Text(
                            text = interest.value.orEmpty(),
                            color = MaterialTheme.customColors.onSurfaceStrong,
                            fontSize = FontSizes.xsmall
                        )
                    }
                    // Padding on an empty Spacer applies to both sides, so this leaves 2 ×
                    // gap_0_5x of vertical space before the next line.
                    Spacer(modifier = Modifier.padding(dimensionResource(id = R.dimen.gap_0_5x)))
                }
                // The text of activityStatus is never shown. Any non-blank value shows the same
                // fixed active-user string, while null or blank hides the row and its spacer.
                resume.activityStatus?.let {
                    if (it.isNotBlank()) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            // The extra 1dp start padding nudges the dot to the right within the
                            // left column.
                            Icon(
                                painter = painterResource(R.drawable.ic_dot_black_14dp),
                                contentDescription = null,
                                modifier = Modifier.padding(start = 1.dp, end = dimensionResource(id = R.dimen.gap)),
                                tint = MaterialTheme.customColors.secondary
                            )
                            Text(
                                text = stringResource(id = R.string.cv_detail_active_user),
                                color = MaterialTheme.customColors.onSurfaceStrong,
                                fontSize = FontSizes.xsmall
                            )
                        }
                        Spacer(modifier = Modifier.padding(dimensionResource(id = R.dimen.gap_0_5x)))
                    }
                }
                // The name shows only when privateInformation and its name exist and the name is
                // not blank. It uses the largest font on the card.
                resume.privateInformation?.name?.let { name ->
                    if (name.isNotBlank()) {
                        Text(
                            modifier = modifier.padding(bottom = dimensionResource(id = R.dimen.gap_0_5x)),
                            text = name,
                            color = MaterialTheme.customColors.onSurfaceStrong,
                            fontSize = FontSizes.xlarge
                        )
                    }
                }
                // The lead job title sits under the name in a medium-emphasis colour. A null
                // leadExperience or title, or a blank title, skips it.
                resume.leadExperience?.title?.let { title ->
                    if (title.isNotBlank()) {
                        Text(
                            modifier = modifier.padding(bottom = dimensionResource(id = R.dimen.gap_0_5x)),
                            text = title,
                            color = MaterialTheme.customColors.onSurfaceMedium,
                            fontSize = FontSizes.normal
                        )
                    }
                }
            }
            // The right column holds the avatar box and, beneath it, the status label centred on
            // it.
            Column {
                // The box is fixed at 80×80dp, and TopEnd alignment pins the completion badge to
                // the top-right corner over the avatar.
                Box(
                    modifier = Modifier
                        .width(80.dp)
                        .height(80.dp),
                    contentAlignment = Alignment.TopEnd
                ) {
                    // Tapping is enabled only when either video flag is exactly true; null counts
                    // as false. A tap emits PlaySuggestedVideo for this resume and index.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .clickable(
                                enabled = resume.hasInterviewVideo == true || resume.hasJobInterviewVideo == true,
                                onClick = {
                                    onItemClick(ResumeAction.PlaySuggestedVideo(
                                        resume = resume,
                                        index = index
                                    ))
                                }
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        // A null imgUrl is passed as an empty string, and the second argument is
                        // an empty string. The fixed width and height come first in the chain, so
                        // the later fillMaxSize cannot make the image larger than
                        // cardUserImageSize.
                        AsyncImageWithCustomStates(
                            resume.imgUrl.orEmpty(),
                            "",
                            Modifier
                                .width(Dimensions.cardUserImageSize)
                                .height(Dimensions.cardUserImageSize)
                                .fillMaxSize()
                                .clip(CircleShape)
                        )
                        // The condition is the same one that enables the click, so the ring and
                        // play icon appear exactly when the avatar can be tapped.
                        if (resume.hasInterviewVideo == true || resume.hasJobInterviewVideo == true) {
                            // The ring is drawn at the full 80dp box size in purple, around the
                            // smaller avatar.
                            CircularProgressBar(
                                Modifier.size(80.dp),
                                MaterialTheme.customColors.purple,
                                2.dp
                            )
                            // A 20% black circle dims the avatar so the white play icon stands
                            // out. The icon uses its own align(Center), which overrides this box's
                            // TopStart alignment.
                            Box(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .background(Color.Black.copy(alpha = 0.2f), CircleShape),
                                contentAlignment = Alignment.TopStart
                            ) {
                                // The icon is 40dp, about half of the 80dp box.
                                Icon(
                                    imageVector = Icons.Filled.PlayArrow,
                                    contentDescription = null,
                                    modifier = Modifier
                                        .size(40.dp)
                                        .align(Alignment.Center),
                                    tint = Color.White
                                )
                            }
                        }
                    }
                    // The badge appears only at exactly 100. Any other value, null included, hides
                    // it, so 99 shows nothing.
                    if (resume.cvCompletion == 100) {
                        // The 32dp badge lands top-right because the parent box aligns to TopEnd.
                        // Both children fill it through matchParentSize.
                        Box(
                            modifier = Modifier.size(32.dp),
                            contentAlignment = Alignment.TopStart
                        ) {
                            // The circle is inset 1dp and filled with the secondary colour, with a
                            // 2dp white border drawn over its edge.
                            Box(
                                modifier = Modifier
                                    .matchParentSize()
                                    .padding(1.dp)
                                    .background(MaterialTheme.customColors.secondary, CircleShape)
                                    .border(2.dp, Color.White, CircleShape)
                            )
                            // The star is inset by mediumPadding on each side, so it stays inside
                            // the bordered circle.
                            Icon(
                                painter = painterResource(id = R.drawable.ic_star_24),
                                contentDescription = null,
                                modifier = Modifier
                                    .matchParentSize()
                                    .padding(Dimensions.mediumPadding),
                                tint = Color.White
                            )
                        }
                    }
                }
                // A missing application or statusId is sent as 0, so the label always receives an
                // Int.
                ResumeStatusLabel(
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    status = resume.application?.statusId ?: 0
                )
            }
        }
        // The details column spans the card under the header, and each block in it is skipped when
        // its data is missing or blank.
        Column {
            // The company name of the lead experience is shown in small text with smallPadding
            // below it.
            resume.leadExperience?.company?.let {
                if (it.isNotBlank()) {
                    Text(
                        modifier = modifier.padding(bottom = Dimensions.smallPadding),
                        text = it,
                        color = MaterialTheme.customColors.onSurfaceMedium,
                        fontSize = FontSizes.small
                    )
                }
            }
            // The summary row shows a work icon with the text, followed by a 4dp-padded spacer,
            // which gives 8dp of vertical space.
            resume.experienceSummary?.let { experienceSummary ->
                if (experienceSummary.isNotBlank()) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_work_24),
                            contentDescription = null,
                            modifier = Modifier.size(Dimensions.largePadding),
                            tint = MaterialTheme.customColors.onSurfaceMedium
                        )
                        Text(
                            text = experienceSummary,
                            modifier = Modifier.padding(start = Dimensions.mediumPadding),
                            color = MaterialTheme.customColors.onSurfaceMedium,
                            fontSize = FontSizes.xsmall
                        )
                    }
                    Spacer(modifier = Modifier.padding(4.dp))
                }
            }
            // The list is rebuilt on every composition: location first, then each non-blank
            // preference in order. For example, location "City" and preferences ["Remote", " ",
            // "Full time"] give "City - Remote - Full time".
            val details = mutableListOf<String>()
            resume.location?.let { location ->
                if (location.isNotBlank()) {
                    details.add(location)
                }
            }
            // A null preferences list adds nothing. Blank entries are dropped, so they never
            // produce an empty " -  - " segment.
            resume.preferences?.forEach { preference ->
                if (preference.isNotBlank()) {
                    details.add(preference)
                }
            }
            // If location is blank or null and no preference survives, the whole row, icon and
            // spacer are left out.
            if (details.isNotEmpty()) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.Top
                ) {
                    // The row aligns to the top so long joined text can wrap, and the smallPadding
                    // top offset moves the icon down towards the first text line.
                    Icon(
                        painter = painterResource(id = R.drawable.baseline_location_24),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(top = Dimensions.smallPadding)
                            .size(Dimensions.largePadding),
                        tint = MaterialTheme.customColors.onSurfaceMedium
                    )
                    // The joined text takes the rest of the row after the icon and wraps there.
                    Text(
                        text = details.joinToString(separator = " - "),
                        modifier = Modifier.padding(start = Dimensions.mediumPadding),
                        color = MaterialTheme.customColors.onSurfaceMedium,
                        fontSize = FontSizes.xsmall
                    )
                }
                Spacer(modifier = Modifier.padding(4.dp))
            }
            // The evaluation block is drawn only when the resume has an application with an
            // evaluation.
            val evaluation = resume.application?.evaluation
            evaluation?.let {
                // Thumb-down in the error colour is the default. Status 1 gives thumb-up in
                // secondary, 2 gives thumb-up in warning, and 3 or any other value such as 5 keeps
                // the thumb-down in error.
                var icon = Icons.Filled.ThumbDown
                var color = MaterialTheme.customColors.error
                when (it.status) {
                    1 -> {
                        icon = Icons.Filled.ThumbUp
                        color = MaterialTheme.customColors.secondary
                    }
                    2 -> {
                        icon = Icons.Filled.ThumbUp
                        color = MaterialTheme.customColors.warning
                    }
                    3 -> {
                        icon = Icons.Filled.ThumbDown
                        color = MaterialTheme.customColors.error
                    }
                }
                // The pill uses a faded background with rounded corners. Padding is set only at
                // the start, top and end, so there is no bottom inset below the summary.
                Row(
                    modifier = Modifier
                        .background(
                            color = MaterialTheme.customColors.onBackgroundFaded,
                            shape = RoundedCornerShape(Dimensions.mediumPadding)
                        )
                        .padding(start = Dimensions.mediumPadding, top = Dimensions.mediumPadding, end = Dimensions.mediumPadding),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // The 8dp icon acts as a small coloured marker, moved down by smallPadding so
                    // it sits by the first text line.
                    Icon(
                        imageVector = icon,
                        contentDescription = null,
                        modifier = Modifier
                            .padding(start = Dimensions.mediumPadding, top = Dimensions.smallPadding)
                            .size(8.dp),
                        tint = color
                    )
                    // A null summary still draws the pill with only the marker and empty text.
                    Text(
                        text = it.summary.orEmpty(),
                        modifier = Modifier.padding(start = Dimensions.mediumPadding),
                        color = MaterialTheme.customColors.onSurfaceMedium,
                        fontSize = FontSizes.xsmall
                    )
                }
            }
        }
        // The action buttons appear only when the caller asks for them, after 2 × mediumPadding of
        // space.
        if (showActions) {
            Spacer(modifier = Modifier.padding(Dimensions.mediumPadding))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Status 21 in an interview folder or in the application
                val highlighted = resume.interviewFolder?.find { it.statusId == 21 } != null
                    || resume.application?.statusId == 21
                // If interviewFolder is null, find is not called and only the application status
                // decides. highlighted chooses a filled or outlined star and is sent as undo, so
                // tapping a card that is already highlighted asks to undo the shortlist. Both
                // buttons use weight(1f), so they share the row width equally around the 16dp
                // spacer.
                ExtendedFloatingActionButton(
                    text = { Text(text = stringResource(id = R.string.shortlist_candidate_action)) },
                    icon = {
                        Icon(
                            imageVector = if (highlighted) {
                                Icons.Filled.Star
                            } else {
                                Icons.Outlined.StarBorder
                            },
                            contentDescription = null,
                            tint = Color.White
                        )
                    },
                    modifier = Modifier
                        .height(Dimensions.cardActionImageSize)
                        .weight(1f),
                    onClick = {
                        onItemClick(
                            ResumeAction.ShortlistResume(
                                resume = resume,
                                position = index,
                                undo = highlighted
                            )
                        )
                    },
                    containerColor = MaterialTheme.customColors.primary10,
                    elevation = FloatingActionButtonDefaults.elevation(
                        defaultElevation = 0.dp,
                        pressedElevation = 0.dp,
                        focusedElevation = 0.dp,
                        hoveredElevation = 5.dp
                    )
                )
                // The fixed 16dp gap is taken before the two weighted buttons split the remaining
                // width.
                Spacer(modifier = Modifier.width(16.dp))
                // The call button sends CallPhone with this resume and index. It matches the
                // shortlist button's height and flat elevation, with only a 5dp lift on hover.
                ExtendedFloatingActionButton(
                    text = { Text(text = stringResource(id = R.string.call_candidate_action)) },
                    icon = {
                        Icon(
                            painter = painterResource(id = R.drawable.help_misc_ic_phone),
                            contentDescription = null,
                            tint = Color.White
                        )
                    },
                    modifier = Modifier
                        .height(Dimensions.cardActionImageSize)
                        .weight(1f),
                    onClick = {
                        onItemClick(
                            ResumeAction.CallPhone(
                                resume = resume,
                                index = index
                            )
                        )
                    },
                    containerColor = MaterialTheme.customColors.secondary10,
                    elevation = FloatingActionButtonDefaults.elevation(
                        defaultElevation = 0.dp,
                        pressedElevation = 0.dp,
                        focusedElevation = 0.dp,
                        hoveredElevation = 5.dp
                    )
                )
            }
        }
    }
}
