package ro.cyvivan.app.components.helpers

import android.content.Context
import android.content.Intent
import ro.cyvivan.app.modules.company.jobListFilter.view.JobLocationFilterActivity

object Utils {
    /** The location picker of the company job list's filters. */
    fun getLocationFilterIntent(context: Context): Intent = Intent(context, JobLocationFilterActivity::class.java)
}
