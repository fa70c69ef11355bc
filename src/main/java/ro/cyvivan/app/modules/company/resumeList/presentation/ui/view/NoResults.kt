/*
 * Shows an empty-results message, centered in a padded, full-size column, for the company resume
 * list. It resolves the hosting ComponentActivity from the composition's context. Only when that
 * lookup succeeds does it add a clickable Back label, which forwards a back press to the
 * activity's dispatcher.
 */
package ro.cyvivan.app.modules.company.resumeList.presentation.ui.view

import androidx.activity.ComponentActivity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.compose.theme.FontSizes
import ro.cyvivan.app.components.compose.theme.customColors
import ro.cyvivan.app.components.compose.util.Dimensions

@Composable
fun NoResults(modifier: Modifier) {
    Column(modifier = modifier
            .fillMaxSize()
            .padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally) {

        val context = LocalContext.current

        // The safe cast yields null instead of throwing when the context is not a
        // ComponentActivity. The remember key recomputes the cast only when the context instance
        // changes.
        val activity = remember(context) { context as? ComponentActivity }

        Text(
            text = stringResource(R.string.my_jobs_list_no_result_title)
        )

        // The back action is only offered when hosted by an activity.
        if (activity != null) {
            // The gap under the title uses the shared button-height dimension.
            Spacer(modifier = Modifier.height(Dimensions.buttonHeight))
            Text(
                text = stringResource(R.string.global_label_back),
                modifier = Modifier.clickable {
                    // The dispatcher runs the most recently added enabled back callback. If none
                    // is registered, it falls back to the activity's default back handling.
                    activity.onBackPressedDispatcher.onBackPressed()
                },
                color = MaterialTheme.customColors.primary,
                fontSize = FontSizes.large
            )
        }
    }
}
