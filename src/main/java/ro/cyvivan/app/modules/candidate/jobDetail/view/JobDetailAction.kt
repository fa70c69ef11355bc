/*
 * Runs one of several job-detail actions on the given activity, chosen by an integer op fixed at
 * construction, and returns either Unit or an object the caller needs. Ops 0 and 1, and any op
 * outside 0 to 3, act only for their side effects. Op 2 returns a Bia message view model and op 3
 * returns a new JobActionHelper.
 */
package ro.cyvivan.app.modules.candidate.jobDetail.view

import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.modules.candidate.editCv.view.EditCvActivity
import ro.cyvivan.app.modules.candidate.jobDetail.helper.JobDetailScreenState
import ro.cyvivan.app.modules.candidate.jobList.helper.JobActionHelper
import ro.cyvivan.app.modules.common.bia.viewModel.BiaMessageViewModel
import ro.cyvivan.components.network.api.EmptyApiResult

class JobDetailAction(private val activity: CandidateJobDetailActivity, private val op: Int) : Function0<Any> {
    override fun invoke(): Any {
        with(activity) {
            when (op) {
                // Open the CV editor
                0 -> {
                    startActivity(Intent(this, EditCvActivity::class.java))
                    return Unit
                }
                // Reload the secondary job detail data
                1 -> {
                    val viewModel = getJobDetailViewModel()
                    // The result is cleared before the coroutine starts, so observers see an empty
                    // result before loadSimilarJobs runs.
                    viewModel.similarJobsResult.value = EmptyApiResult()
                    viewModel.viewModelScope.launch {
                        viewModel.loadSimilarJobs()
                    }
                    return Unit
                }
                2 -> {
                    // The view model is scoped to this activity, so repeated calls return the same
                    // instance.
                    return ViewModelProvider(this).get(BiaMessageViewModel::class.java)
                }
                3 -> {
                    return JobActionHelper(this)
                }
                // Open the job's own apply URL in an external app
                else -> {
                    // The cast runs outside the try, so only parsing the URL or starting the
                    // activity can lead to the toast. A null URL is parsed as an empty string.
                    val ownApplyUrl = (getJobDetailViewModel().jobDetailState.value as JobDetailScreenState).jobDetail?.ownApplyUrl
                    try {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(ownApplyUrl ?: ""))
                        startActivity(intent)
                    } catch (e: Exception) {
                        Toast.makeText(
                            this,
                            getString(R.string.msg_incorrect_applyurl),
                            Toast.LENGTH_SHORT,
                        ).show()
                    }
                    return Unit
                }
            }
        }
    }
}
