package ro.cyvivan.app.modules.candidate.jobList.view

import ro.cyvivan.androidapp.R

/** Base of the rejected jobs list: its header text. */
abstract class BaseRejectedListActivity : BaseJobListActivity() {
    val rejectedHeaderTextResId: Int = R.string.jobs_rejected_header
}
