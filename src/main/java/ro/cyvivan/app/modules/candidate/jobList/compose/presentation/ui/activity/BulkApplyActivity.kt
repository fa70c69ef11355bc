/*
 * Opens the bulk-apply screen. The activity reads the "job_slug" and "R_ID" string extras, using
 * empty strings when they are absent, and passes them with itself to BulkApplyContent. That
 * composable collects the view model's state and starts four one-off effects bound to the
 * activity. It renders BaseScreen with a toolbar, no bottom bar and the bulk-apply heading. The
 * screen content inside sends its actions and back presses to callbacks that are remembered per
 * activity.
 */
package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.activity

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import kotlinx.coroutines.CoroutineScope
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.modules.BaseNavActivity
import ro.cyvivan.app.modules.candidate.jobApplyWizard.compose.presentation.ui.activity.ActionDispatchFunction
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.actions.BulkApplyAction
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.view.screen.BulkApplyContent as BulkApplyScreen
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.viewModel.JobListViewModel
import ro.cyvivan.app.modules.common.compose.BaseScreen

class BulkApplyActivity : BaseNavActivity() {

    val viewModel: JobListViewModel by viewModels()

    companion object {
        // Lets code that holds only the activity reach its JobListViewModel.
        fun getViewModel(activity: BulkApplyActivity): JobListViewModel =
            activity.viewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The "job_slug" value is passed on as jobId and the "R_ID" value as rid.
        val company = intent.getStringExtra("job_slug").orEmpty()
        val recruiters = intent.getStringExtra("R_ID").orEmpty()

        setContent {
            BulkApplyContent(
                activity = this,
                jobId = company,
                rid = recruiters
            )
        }
    }
}

/**
 * The screen's content (its compiled form is BulkApplyContent.java): the job and search are handed
 * to the view model (s0 kind 5), the similar jobs load (BulkApplyLambda 0), the flow is tracked
 * (BulkApplyLambda 1) and the answers are shown (q kind 14); taps go to ActionDispatchFunction 8.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun BulkApplyContent(activity: BulkApplyActivity, jobId: String, rid: String) {
    val uiState by activity.viewModel.state.collectAsState()
    // Effects keyed on Unit run once when the content enters composition and are cancelled when it
    // leaves, so a recreated activity runs them again.
    LaunchedEffect(Unit, block = io.livekit.android.room.StateUpdateSuspendLambdas(activity, jobId, rid, null, 5) as suspend CoroutineScope.() -> Unit)
    LaunchedEffect(Unit, block = BulkApplyLambda(activity, null, 0) as suspend CoroutineScope.() -> Unit)
    LaunchedEffect(Unit, block = BulkApplyLambda(activity, null, 1) as suspend CoroutineScope.() -> Unit)
    LaunchedEffect(Unit, block = io.livekit.android.audio.ViewModelSuspendLambdas(activity, null, 14) as suspend CoroutineScope.() -> Unit)
    // Keyed on the activity, so recompositions reuse the same callbacks; the unchecked casts give
    // them the function types the screen expects.
    val onAction = remember(activity) { ActionDispatchFunction(activity, 8) as (BulkApplyAction) -> Unit }
    val onBack = remember(activity) { com.stripe.hcaptcha.webview.ScreenActionLambdas(activity, 21) }
    BaseScreen(showToolbar = true, showBottomBar = false, title = stringResource(R.string.bulk_apply_text_heading), onBackPressed = { onBack() }) {
        // BulkApplyScreen returns a function, and the trailing parentheses invoke it inside
        // BaseScreen's content.
        BulkApplyScreen(uiState, onAction, { onBack() })()
    }
}
