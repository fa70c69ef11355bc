package ro.cyvivan.app.modules.common.jobDetail.viewmodel

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import ro.cyvivan.app.modules.candidate.jobDetail.helper.JobDetailScreenState

/**
 * The job detail's view model in the screens' employer form (EmployerJobDetailViewModel): the
 * shown job and the page state its results go into. JobDetailView hands it the job's slug and the
 * state its pager shows, then initializes it.
 */
open class JobDetailViewModel : ViewModel() {
    var jobSlug: String = ""

    /** The job's id, the applicant folder its lists open. */
    val folderId: Int get() = screenState.value.jobDetail?.jobId ?: 0

    /** The shown job's page state. */
    @JvmField
    var screenState: MutableStateFlow<JobDetailScreenState> = MutableStateFlow(JobDetailScreenState())

    val uiState: StateFlow<JobDetailScreenState> get() = screenState

    /** Starts the loads of the job's page; the subclasses add their own. */
    open fun initialize() {}
}
