/*
 * Suspend extensions for the paged job list and stories. fetchJobPage runs a repository safe call
 * built from the page number and feeds every emitted response to a SearchResultCollector, which
 * updates searchState or sends a message. fetchResumeAt only forwards its page to
 * StoriesViewModel.fetchResume.
 */
package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.viewModel

import androidx.compose.foundation.ListItemActionLambdas
import kotlinx.serialization.internal.ResponseHandler
import org.hamcrest.TimberLog
import ro.cyvivan.app.modules.ModuleUtils
import ro.cyvivan.app.modules.common.filters.repository.FetchByIdLambda
import ro.cyvivan.app.modules.common.settings.viewmodel.NotificationSettingsResultHandler
import ro.cyvivan.app.modules.common.settings.viewmodel.NotificationSettingsViewModel
import ro.cyvivan.app.modules.common.stories.presentation.viewModel.StoriesViewModel
import ro.cyvivan.app.modules.company.cvView.viewModel.CompanyCvViewModel
import ro.cyvivan.app.modules.company.cvView.viewModel.CvLoadViewModel
import ro.cyvivan.app.modules.company.cvView.viewModel.CvResultHandler
import ro.cyvivan.app.modules.company.cvView.viewModel.CvViewFlowHandler
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.JobsApiClient

/**
 * Exceptions from the call or from collecting, including any thrown by the collector, stop here
 * and are not rethrown to the caller. Errors that arrive as ApiErrorResult values reach the
 * collector instead.
 */
suspend fun PagedJobListViewModel.fetchJobPage(page: Int) {
    try {
        jobFilterRepository.safeApiCall(FetchByIdLambda(page, null))
            .collect(SearchResultCollector(this))
    } catch (e: Exception){
        // log the failure
        TimberLog.e()
    }
}

// MutableState.revealAfterDelay is in src/main (ViewModelCoroutine.kt there).

// NotificationSettingsViewModel.loadNotificationSettings is in src/main (ViewModelCoroutine.kt there).

suspend fun StoriesViewModel.fetchResumeAt(page: Int) = this.fetchResume(page)

// CvActionsViewModel.updateOperationStatus is in src/main (ViewModelCoroutine.kt there).

// CvLoadViewModel.deleteOperationComment and CompanyCvViewModel.deleteCommentFor are in src/main (ViewModelCoroutine.kt there).
