/*
 * Reacts to results delivered to CandidateJobDataActionsActivity, with kind choosing how each
 * value is read: kinds 0, 1 and 2 cast it to an ApiResponse, and any other kind casts it to
 * JobApplyWizardData. For responses, an EmptyApiResult shows the progress indicator and any other
 * result hides it. A message result or an error result then decides whether the activity finishes,
 * launches another screen, or, for kind 1, starts loading the apply wizard through the view model.
 * Every finish goes through finishWithJobId, which gets the job id with RESULT_OK and null with
 * RESULT_CANCELED.
 */
package ro.cyvivan.app.modules.candidate.jobList.actions.view

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.viewModelScope
import io.livekit.android.audio.ViewModelSuspendLambdas
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.extensions.createIntent
import ro.cyvivan.app.components.extensions.toast
import ro.cyvivan.app.entity.openapi.JobApplyWizardData
import ro.cyvivan.app.modules.candidate.easyapply.view.EasyApplyActivity
import ro.cyvivan.app.modules.candidate.jobApplyWizard.view.JobApplyPersonalDataActivity
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiMessageResult
import ro.cyvivan.components.network.api.ApiResponse
import ro.cyvivan.components.network.api.EmptyApiResult
import timber.log.Timber

/**
 * As a function of type (Any?) -> Unit, an instance can be passed wherever a plain callback is
 * expected. Because kind is fixed at construction, every call takes the same branch.
 */
class JobActionsHandler(
    val activity: CandidateJobDataActionsActivity,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        when (kind) {
            0 -> {
                val response = it as ApiResponse<*>
                // Progress stays visible only while the value is the EmptyApiResult that the view
                // model posts before starting a request. Any later result hides it before that
                // result is handled.
                activity.showProgress(response is EmptyApiResult)
                when (response) {
                    is ApiMessageResult -> {
                        activity.trackJobAction()
                        activity.finishWithJobId(AppCompatActivity.RESULT_OK, activity.viewModel.jobId)
                    }

                    is ApiErrorResult -> {
                        // The server's first error message is used when it is neither null nor
                        // empty. For example, an empty string falls through to
                        // msg_something_wrong.
                        activity.toast(response.error?.firstErrorMessage.takeIf { v -> !v.isNullOrEmpty() }
                            ?: activity.getString(R.string.msg_something_wrong))
                        // The failure path finishes with no job id, so the caller receives
                        // RESULT_CANCELED and null.
                        activity.finishWithJobId(AppCompatActivity.RESULT_CANCELED, null)
                    }
                    else -> {}
                }
            }
            1 -> {
                val response = it as ApiResponse<*>
                activity.showProgress(response is EmptyApiResult)
                when (response) {
                    is ApiMessageResult -> {
                        activity.trackJobAction()
                        // Only a non-empty slug leads to loading the wizard. Without one, a
                        // successful action finishes at once with the job id.
                        if (activity.viewModel.jobSlug.isNotEmpty()) {
                            val viewModel = activity.viewModel
                            Timber.v("Loading job apply wizard.")
                            // The empty result is posted before the IO coroutine is launched, so
                            // wizardResult holds a pending value while the load runs.
                            viewModel.wizardResult.postValue(EmptyApiResult())
                            viewModel.viewModelScope.launch(
                                Dispatchers.IO,
                                block = ViewModelSuspendLambdas(viewModel, null, 13) as suspend CoroutineScope.() -> Unit
                            )
                        } else {
                            activity.finishWithJobId(AppCompatActivity.RESULT_OK, activity.viewModel.jobId)
                        }
                    }
                    is ApiErrorResult -> {
                        // Status 452 opens EasyApplyActivity and status 453 opens
                        // JobApplyPersonalDataActivity, both through applyLauncher. Any other
                        // status shows a toast and cancels, as kind 0 does.
                        when (response.statusCode) {
                            452 -> activity.applyLauncher.launch(
                                activity.createIntent(EasyApplyActivity::class.java).apply {
                                    putExtra("job_id", activity.viewModel.jobId)
                                    putExtra("job_slug", activity.viewModel.jobSlug)
                                    putExtra("job_title", activity.viewModel.jobTitle)
                                    putExtra("placement", activity.viewModel.placement)
                                })
                            // Unlike the 452 branch, this intent carries only the slug and the
                            // title, with no job id or placement.
                            453 -> activity.applyLauncher.launch(
                                activity.createIntent(JobApplyPersonalDataActivity::class.java).apply {
                                    putExtra("job_slug", activity.viewModel.jobSlug)
                                    putExtra("job_title", activity.viewModel.jobTitle)
                                })
                            else -> {
                                activity.toast(response.error?.firstErrorMessage.takeIf { v -> !v.isNullOrEmpty() }
                                    ?: activity.getString(R.string.msg_something_wrong))
                                activity.finishWithJobId(AppCompatActivity.RESULT_CANCELED, null)
                            }
                        }
                    }
                    else -> {}
                }
            }
            // Kind 2 ignores a successful message. On an error it finishes with RESULT_OK and the
            // job id, which is the same result kind 0 gives on success.
            2 -> {
                val response = it as ApiResponse<*>
                activity.showProgress(response is EmptyApiResult)
                when (response) {
                    is ApiMessageResult -> {}
                    is ApiErrorResult -> activity.finishWithJobId(AppCompatActivity.RESULT_OK, activity.viewModel.jobId)
                    else -> {}
                }
            }
            else -> {
                val jawd = it as JobApplyWizardData
                Timber.v("wizardResult:$jawd")
                // A null clazz leaves no further screen to show, so the activity finishes
                // successfully.
                if (jawd.clazz == null) {
                    Timber.v("Job Wizard successful.")
                    activity.finishWithJobId(AppCompatActivity.RESULT_OK, activity.viewModel.jobId)
                } else {
                    Timber.v("jawd.clazz:${jawd.clazz}")
                    // A non-null clazz is started through navigationLauncher with the job id, slug
                    // and title as extras.
                    jawd.clazz?.let { clazz ->
                        activity.navigationLauncher.launch(
                            activity.createIntent(clazz).apply {
                                putExtra("job_id", activity.viewModel.jobId)
                                putExtra("job_slug", activity.viewModel.jobSlug)
                                putExtra("job_title", activity.viewModel.jobTitle)
                            })
                    }
                }
            }
        }
    }
}
