/*
 * Draws one job card of the bulk apply list for a given index and turns a tap on that card into a
 * BulkApplyAction.ClickJob that carries the job.
 */
package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.view.screen

import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.view.components.BulkApplyJobCard

import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.actions.BulkApplyAction

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ro.cyvivan.app.entity.JobData
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.view.components.BulkApplyJobCard

internal class BulkApplyJobItems(
    private val jobs: List<JobData>,
    private val onJobClick: (BulkApplyAction) -> Unit,
) {

    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // index must lie in 0 until jobs.size, or the lookup throws IndexOutOfBoundsException;
        // BulkApplyContent keeps to this by sizing its items from the same list.
        val job = jobs[index]
        BulkApplyJobCard(
            modifier = Modifier.fillMaxWidth(),
            job = job,
            index = index,
            onClick = { onJobClick(BulkApplyAction.ClickJob(job)) },
        )
    }
}
