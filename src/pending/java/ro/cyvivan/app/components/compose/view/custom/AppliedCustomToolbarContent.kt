/*
 * Shows the custom toolbar for the applied job list, with isScreenOnly set and no extra content.
 */
package ro.cyvivan.app.components.compose.view.custom

import androidx.compose.runtime.Composable
import ro.cyvivan.app.modules.candidate.jobList.helper.JobListScreenType

@Composable
fun AppliedCustomToolbarContent() {
    CustomToolbar(
        isScreenOnly = true,
        jobListType = JobListScreenType.APPLIED,
        content = {},
    )
}
