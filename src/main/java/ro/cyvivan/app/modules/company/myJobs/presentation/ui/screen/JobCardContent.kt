package ro.cyvivan.app.modules.company.myJobs.presentation.ui.screen

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import ro.cyvivan.app.entity.openapi.MyJobCard
import ro.cyvivan.app.modules.company.myJobs.presentation.ui.actions.MyJobsActionMarker
import ro.cyvivan.app.modules.company.myJobs.presentation.ui.actions.ViewJob
import ro.cyvivan.app.modules.company.myJobs.presentation.ui.view.CompanyJobCard

/**
 * Item content of the jobs list: renders one job card. A tap on the card (ViewJob) opens the job
 * through onJobClick; the card's other actions go to onAction.
 */
class JobCardContent(
    val onAction: (Any) -> Unit,
    val onJobClick: (MyJobCard) -> Unit
) {
    @Composable
    fun Content(jobIndex: Int, job: MyJobCard) {
        // The handler is rebuilt only when a callback changes, so the card receives the same
        // lambda instance across recompositions.
        val clickHandler = remember(onAction, onJobClick) {
            { action: MyJobsActionMarker -> if (action is ViewJob) onJobClick(action.job) else onAction(action) }
        }
        CompanyJobCard(Modifier.fillMaxWidth(), job, clickHandler)
    }
}
