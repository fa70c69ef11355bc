/*
 * Shows the empty state for a job list. The list type picks resource ids for a title, a subtitle
 * and up to two action buttons, and a centered column then draws only the parts whose id is
 * nonzero. Button clicks go straight to the caller's two callbacks, so the caller decides what
 * each action does for the type it passed.
 */
package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.view.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.compose.theme.getCustomColors
import ro.cyvivan.app.components.compose.view.HtmlText
import ro.cyvivan.app.modules.candidate.jobList.helper.JobListType

/**
 * The title and subtitle are vals, so Kotlin requires every branch of the when to assign them. The
 * labels are vars that start at 0, so a branch may leave them unset.
 */
@Composable
fun NoResultsContent(
    modifier: Modifier,
    jobDataListType: JobListType,
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit
) {
    // Derive UI configuration based on the list type; a value of 0 hides the element
    var primaryLabel = 0
    var secondaryLabel = 0
    val titleRes: Int
    val subtitleRes: Int
    // For example, MY_APPLICATIONS sets all four ids, giving a search-and-apply primary button and
    // the same edit-CV secondary label that MY_JOBS uses.
    when (jobDataListType) {
        JobListType.LOAD_JOB_LIST -> {
            primaryLabel = R.string.label_adjust_search_filters
            secondaryLabel = R.string.label_reset_search_filters
            titleRes = R.string.msg_no_jobs_found
            subtitleRes = R.string.jobs_no_jobs_found_extra_text
        }
        JobListType.MY_JOBS -> {
            primaryLabel = R.string.msg_search_and_mark_jobs
            secondaryLabel = R.string.msg_edit_your_cv
            titleRes = R.string.msg_no_saved_jobs_title
            subtitleRes = R.string.msg_no_saved_jobs_subtitle
        }
        JobListType.MY_APPLICATIONS -> {
            primaryLabel = R.string.msg_search_and_apply_to_jobs
            secondaryLabel = R.string.msg_edit_your_cv
            titleRes = R.string.jobs_no_applications_title
            subtitleRes = R.string.jobs_no_applications_subtitle
        }
        else -> {
            titleRes = 0
            subtitleRes = 0
        }
    }

    // The column fills the space the caller's modifier allows, pads 24dp and centers its children
    // both ways; each child's bottom padding (8, 32 and 12dp) sets the gap below it.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Title
        if (titleRes != 0) {
            Text(
                text = stringResource(titleRes),
                style = MaterialTheme.typography.headlineSmall,
                color = MaterialTheme.getCustomColors().onSurfaceStrong,
                textAlign = TextAlign.Center,
                modifier = Modifier.padding(bottom = 8.dp)
            )
        }

        // Subtitle
        if (subtitleRes != 0) {
            HtmlText(
                text = stringResource(subtitleRes),
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.getCustomColors().onSurfaceMedium,
                textAlign = TextAlign.Center,
                modifier = Modifier.padding(bottom = 32.dp)
            )
        }

        // Primary CTA
        if (primaryLabel != 0) {
            Button(
                onClick = onPrimaryClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 12.dp)
            ) { Text(text = stringResource(primaryLabel)) }
        }

        // Secondary CTA (Optional)
        if (secondaryLabel != 0) {
            OutlinedButton(
                onClick = onSecondaryClick,
                modifier = Modifier.fillMaxWidth()
            ) { Text(text = stringResource(secondaryLabel)) }
        }
    }
}
