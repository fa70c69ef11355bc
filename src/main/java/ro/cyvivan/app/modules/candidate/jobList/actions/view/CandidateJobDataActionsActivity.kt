/*
 * Carries out one job action (apply, save or un-save) requested by the caller, then reports the
 * outcome back. onCreate copies the intent extras into CandidateJobDataViewModel and starts the
 * request named by job_action. It then hands the view model's LiveData streams to
 * JobActionsHandler. Screens opened through the two launchers report back through
 * ActivityResultHandler. finishWithJobId closes the activity with a result code and a job_id
 * extra.
 */
package ro.cyvivan.app.modules.candidate.jobList.actions.view

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import org.hamcrest.TimberLog
import ro.cyvivan.app.components.annotations.NoMissingInfoCheck
import ro.cyvivan.app.entity.openapi.JobActionFirebaseData
import ro.cyvivan.app.modules.BaseNavActivity
import ro.cyvivan.app.modules.candidate.jobList.actions.viewModel.CandidateJobDataViewModel
import ro.cyvivan.components.eventmanager.Event
import ro.cyvivan.components.eventmanager.EventBus

@NoMissingInfoCheck
class CandidateJobDataActionsActivity : BaseNavActivity() {

    val viewModel by viewModels<CandidateJobDataViewModel>()

    /**
     * Mode 0: on RESULT_OK the job is loaded again so the apply is retried.
     */
    val applyLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ActivityResultHandler(this, 0)
    )

    /**
     * Mode 1: on RESULT_OK the activity finishes and returns the view model's jobId.
     */
    val navigationLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ActivityResultHandler(this, 1)
    )

    fun trackJobAction() {

        val jobLocation = viewModel.jobLocation

        // For example, "apply" gives job_apply and "favorite" gives job_save. Any other action,
        // undo_favorite included, is dispatched with an empty event name.
        val eventName =
            when {
                jobLocation.equals("apply") ->
                    "job_apply"
                jobLocation.equals("favorite") ->
                    "job_save"
                else -> ""
            }

        // In this payload, jobIdOrNull holds the job_position extra and jobDescription holds the
        // placement extra.
        EventBus.dispatch(
            Event(eventName,
            JobActionFirebaseData(
                viewModel.jobSlug,
                viewModel.jobTitle,
                viewModel.placement,
                viewModel.jobDescription,
                viewModel.jobIdOrNull
            )))

    }

    /**
     * Callers read the result from the job_id extra. ActivityResultHandler passes null when an
     * apply screen was cancelled.
     */
    fun finishWithJobId(resultCode: Int, jobId: Int?) {
        val data = Intent()
        data.putExtra("job_id", jobId)
        setResult(resultCode, data)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.jobSlug = intent.getStringExtra("job_slug") ?: ""
        viewModel.jobTitle = intent.getStringExtra("job_title") ?: ""
        viewModel.jobLocation = intent.getStringExtra("job_action") ?: ""
        // A missing job_position or list_type reads as 0.
        val jobPosition = intent.getIntExtra("job_position", 0)
        val listType = intent.getIntExtra("list_type", 0)
        val placement = intent.getStringExtra("placement")

        // The hasExtra check keeps an absent category id as null rather than 0.
        val profileCategoryId = if (intent.hasExtra("account_profile_category_id")) {
            intent.getIntExtra("account_profile_category_id", 0)
        } else {
            null
        }

        val userJobId = intent.getIntExtra("job_id", 0)
        val registrationToken = intent.getStringExtra("R_ID")

        TimberLog.d()
        viewModel.jobIdOrNull = jobPosition
        viewModel.jobId = userJobId
        viewModel.jobDescription = placement
        // pageNumber receives the account profile category id, or null when that extra is absent.
        viewModel.pageNumber = profileCategoryId
        viewModel.registrationToken= registrationToken

        // Some list types are reported under a different placement value
        viewModel.placement = when (listType) {
            // For example, list type 2 is reported as placement 22, while list type 3 is not
            // mapped and stays 3.
            1 -> 0
            2 -> 22
            4 -> 27
            5 -> 6
            else -> listType
        }

        // Any other job_action starts no request here, but the observers below are still
        // registered.
        when(viewModel.jobLocation){
            "apply" -> {
                viewModel.loadJob(viewModel.jobSlug)
            }
            "favorite" -> {
                // The boolean is false for a save and true for an un-save of the same slug.
                viewModel.registerAccount(viewModel.jobSlug, false)
            }
            "undo_favorite" -> {
                viewModel.registerAccount(viewModel.jobSlug, true)
            }
        }

        // LiveData delivers its latest value on observe, so results posted before these observers
        // are registered are still received. Each stream has its JobActionsHandler kind: the
        // (un)save answer, the apply answer, the step list's load and the next wizard step.
        viewModel.applyResult.observe(this, Observer(JobActionsHandler(this, 0)))
        viewModel.detailResult.observe(this, Observer(JobActionsHandler(this, 1)))
        viewModel.wizardResult.observe(this, Observer(JobActionsHandler(this, 2)))
        viewModel.errorResult.observe(this, Observer(JobActionsHandler(this, 3)))

    }

}
