package ro.cyvivan.app.modules.candidate.jobList.view

import ro.cyvivan.androidapp.R

/** Base of the saved jobs list: its header text. */
abstract class BaseSavedListActivity : BaseJobListActivity() {
    val savedHeaderTextResId: Int = R.string.jobs_saved_header
}
