/*
 * Shows a centered empty state when the company has no jobs to list: a headline, an explanatory
 * text, and two full-width buttons. Each button's click goes straight to a caller-supplied lambda.
 * Both lambdas default to empty ones, so a caller that omits them gets buttons that do nothing.
 */
package ro.cyvivan.app.modules.company.myJobs.presentation.ui.screen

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
import ro.cyvivan.app.components.compose.theme.customColors
import ro.cyvivan.app.components.compose.view.HtmlText

@Composable
fun NoMyJobsContent(modifier: Modifier = Modifier, onPrimaryClick: () -> Unit = {}, onSecondaryClick: () -> Unit = {}) {
    // Fills all available space with 24dp padding on every side and centers the children both
    // ways, so the message sits in the middle of the screen.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(id = R.string.msg_no_jobs_found),
            modifier = Modifier.padding(bottom = 8.dp),
            color = MaterialTheme.customColors.onSurfaceStrong,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.headlineSmall,
        )
        // The explanation goes through HtmlText rather than Text. Its 32dp bottom padding sets the
        // gap between the message and the buttons.
        HtmlText(
            text = stringResource(id = R.string.jobs_no_jobs_found_extra_text),
            modifier = Modifier.padding(bottom = 32.dp),
            color = MaterialTheme.customColors.onSurfaceMedium,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium,
        )
        // The filled button is the primary action (create a new job). Its 12dp bottom padding
        // spaces it from the outlined button below.
        Button(
            onClick = onPrimaryClick,
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 12.dp),
        ) {
            Text(stringResource(id = R.string.jobs_button_create_a_new_job), textAlign = TextAlign.Center)
        }
        // The outlined secondary button (modify filters) has no bottom padding because it is the
        // last child of the column.
        OutlinedButton(
            onClick = onSecondaryClick,
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text(stringResource(id = R.string.jobs_button_modify_filters), textAlign = TextAlign.Center)
        }
    }
}
