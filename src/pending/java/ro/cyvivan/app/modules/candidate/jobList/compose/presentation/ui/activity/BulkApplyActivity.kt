package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.activity

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import ro.cyvivan.app.modules.BaseNavActivity
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.viewModel.JobListViewModel

class BulkApplyActivity : BaseNavActivity() {

    private val viewModel: JobListViewModel by viewModels()

    companion object {
        // Gives code that holds the activity access to its private view model.
        fun getViewModel(activity: BulkApplyActivity): JobListViewModel =
            activity.viewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Missing extras become empty strings. The "job_slug" extra is passed as jobId and the
        // "R_ID" extra as rid.
        val company = intent.getStringExtra("job_slug").orEmpty()
        val recruiters = intent.getStringExtra("R_ID").orEmpty()

        setContent {
            BulkApplyContent(
                activity = this,
                jobId = company,
                rid = recruiters
            )
        }
    }
}
