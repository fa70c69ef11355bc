/*
 * Builds the composable content that sits above the job list. It shows a Bestie card followed by
 * an 8 dp gap when the activity's dialogState is true. It shows the job search alert controls once
 * loading has finished, the filter helper finds the saved filters non-empty and at least one job
 * was found. Because the block reads these State values, it recomposes when they change, and every
 * click is forwarded to a method on the activity.
 */
package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.activity

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.ui.unit.dp
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.view.components.BestieCard
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.view.components.JobSearchAlertControls
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.view.state.JobDataListUiState

/**
 * A @Composable lambda showing the Bestie card and the job search alert controls of the job list.
 */
fun jobsContentLambda(
    activity: BaseJobListActivity,
    isLoading: MutableState<Boolean>,
    uiState: State<JobDataListUiState>
): @Composable () -> Unit = {

    // Display Bestie card if needed
    if (activity.dialogState.value) {
        BestieCard(
            Modifier,
            onBestieLogoClicked = {
                activity.onBestieActionClick()
            },
            onBestieCallClicked = {
                activity.startBestieActivity()
            }
        )
        Spacer(modifier = Modifier.height(8.dp))
    }

    // Conditionally render Job Search Alert Controls
    if (!isLoading.value && !activity.getViewModel().getFilterHelper().isEmpty(activity.getViewModel().savedFiltersState.value) && uiState.value.totalJobsSize > 0) {
        // Null alert flags count as false. Saving goes to onJobSearchAlertClick, while the admin
        // toggle only opens the delete confirmation dialog.
        JobSearchAlertControls(
            alertCreated = uiState.value.jobSearchAlertExists == true,
            notifyMe = uiState.value.jobSearchAlertAdmin == true,
            count = uiState.value.totalJobsSize,
            onSaveAlert = {
                activity.onJobSearchAlertClick()
            },
            onToggleAdminAlert = {
                activity.showDeleteAlertDialog()
            }
        )
    }
}
