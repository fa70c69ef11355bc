/*
 * Shows a job's detail page to its employer, built on the shared JobDetailView base, which calls
 * the overridden hooks here for lists, actions, applicants and closing. Two view models back it:
 * the base's page view model, and EmployerJobDetailViewModel, which holds the job slug, folder id,
 * reload flag and result holders. Activate and suspend first set an empty result, then run a
 * JobDetailActionCoroutine; observeViewModel watches the LiveData results these requests fill.
 * Screens open through activity-result launchers, and closing returns the reload flag.
 */
package ro.cyvivan.app.modules.company.jobDetail.view

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ro.cyvivan.app.modules.LiveDataObserver
import ro.cyvivan.app.modules.common.jobDetail.view.JobDetailView
import ro.cyvivan.app.modules.common.settings.view.ui.SettingsCoroutineLambda
import ro.cyvivan.app.modules.company.addJob.view.AddEditJobActivity
import ro.cyvivan.app.modules.company.jobDetail.viewmodel.EmployerJobDetailViewModel
import ro.cyvivan.app.modules.company.jobDetail.viewmodel.JobDetailActionCoroutine
import ro.cyvivan.app.modules.company.resumeList.presentation.ui.activity.ApplicantListActivity
import ro.cyvivan.app.modules.company.resumeList.presentation.ui.activity.SuggestedListActivity
import ro.cyvivan.app.modules.company.resumeList.presentation.ui.activity.LikesListActivity
import ro.cyvivan.app.modules.candidate.jobDetail.helper.JobDetailScreenState
import ro.cyvivan.app.modules.candidate.jobDetail.viewmodel.JobDetailViewModel
import ro.cyvivan.app.modules.candidate.jobDetail.view.ActivityResultHandler
import ro.cyvivan.components.eventmanager.EventBus
import ro.cyvivan.components.network.api.EmptyApiResult

class EmployerJobDetailActivity : JobDetailView() {

    private val employerViewModel by viewModels<EmployerJobDetailViewModel>()

    /** The base's pager: the job's page (its detail, actions and similar jobs). */
    private val pageViewModel by viewModels<JobDetailViewModel>()

    /**
     * The base reads its page state through this hook; viewModels creates the instance lazily and
     * returns the same one on every call.
     */
    override fun getJobDetailViewModel(): JobDetailViewModel = pageViewModel

    public override fun getViewModel(): EmployerJobDetailViewModel {
        return employerViewModel
    }

    /**
     * Registered as a field initializer so it exists before the activity starts, as the Activity
     * Result API requires; the likes, suggested and applicant lists all share it.
     */
    private val listLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ActivityResultHandler(9)
    )

    private val editJobLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            androidx.activity.compose.ScreenResultCallbacks(this, 18) as ActivityResultCallback<ActivityResult>
        )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.post("job_detail_company")
    }

    /**
     * Both list screens get the job slug under "folder_slug"; any other type is ignored.
     */
    override fun openList(type: String) {
        val viewModel = getViewModel()
        when (type) {
            "likes_list" -> {
                val intent = Intent(this, LikesListActivity::class.java)
                intent.putExtra("folder_slug", viewModel.jobSlug)
                listLauncher.launch(intent)
            }

            "suggested_list" -> {
                val intent = Intent(this, SuggestedListActivity::class.java)
                intent.putExtra("folder_slug", viewModel.jobSlug)
                listLauncher.launch(intent)
            }

            else -> {}
        }
    }

    /**
     * Requests run on viewModelScope, not the activity's scope, so they outlive configuration
     * changes and stop only when the view model is cleared; unlisted actions do nothing.
     */
    override fun handleAction(action: String) {
        when (action) {
            "edit_job" -> {
                val intent = Intent(this, AddEditJobActivity::class.java)
                intent.putExtra("job_slug", getViewModel().jobSlug)
                editJobLauncher.launch(intent)
            }

            "instant_activate_job" -> {
                val viewModel = getViewModel()
                // setValue is used here on the main thread, while the coroutine, running on IO,
                // has to use postValue.
                viewModel.activateJobResult.setValue(EmptyApiResult())
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    JobDetailActionCoroutine(
                        2,
                        viewModel
                    ).run()
                }
            }

            "suspend_job" -> {
                val viewModel = getViewModel()
                viewModel.suspendJobResult.setValue(EmptyApiResult())
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    // Mode 3 has no branch of its own in run, so it falls to the else branch,
                    // which sends the suspend request.
                    JobDetailActionCoroutine(
                        3,
                        viewModel
                    ).run()
                }
            }
        }
    }

    /**
     * setResult has to come before finish for the caller to receive RESULT_OK with these extras.
     */
    override fun finishWithResult() {
        val result = Intent()
        result.putExtra("reload_data", getViewModel().reloadData)
        // reloadData is returned under "reload_data".
        setResult(RESULT_OK, result)
        finish()
    }

    override fun openApplicantList(
        statusId: Int,
        statusCount: Int,
        statusName: String
    ) {
        val viewModel = getViewModel()
        val intent = Intent(this, ApplicantListActivity::class.java)
        intent.putExtra("folder_id", viewModel.folderId)
        intent.putExtra("folder_slug", viewModel.jobSlug)
        // The cast assumes uiState holds a JobDetailScreenState; before the job detail is loaded
        // the folder name is an empty string.
        intent.putExtra(
            "folder_name",
            (viewModel.uiState.value as JobDetailScreenState).jobDetail?.title ?: ""
        )
        intent.putExtra("folder_status_id", statusId)
        intent.putExtra("folder_status_name", statusName)
        intent.putExtra("folder_status_count", statusCount)
        listLauncher.launch(intent)
    }

    /**
     * The base's observers are attached first; these three observers are tied to this activity's
     * lifecycle and removed when it is destroyed, and the lifecycleScope coroutine is cancelled
     * then too.
     */
    override fun observeViewModel() {
        super.observeViewModel()
        val viewModel = getViewModel()
        viewModel.jobDetailResult.observe(this, LiveDataObserver(JobDetailResultHandler(this, 0), 28))
        viewModel.suspendJobResult.observe(this, LiveDataObserver(JobDetailResultHandler(this, 1), 28))
        viewModel.activateJobResult.observe(this, LiveDataObserver(JobDetailResultHandler(this, 2), 28))
        lifecycleScope.launch(
            block = SettingsCoroutineLambda(
                this,
                null,
                13
            ) as suspend CoroutineScope.() -> Unit
        )
    }
}
