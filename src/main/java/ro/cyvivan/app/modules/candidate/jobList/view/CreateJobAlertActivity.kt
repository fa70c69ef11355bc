/*
 * Shows the saved search and, on save, asks the view model to turn it into an alert. The button
 * stays disabled and the loader shown until the result comes back. Success toasts and closes with
 * a result; failure toasts and lets the user try again.
 */
package ro.cyvivan.app.modules.candidate.jobList.view

import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModelProvider
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.extensions.setSafeOnClickListener
import ro.cyvivan.app.components.extensions.toast
import ro.cyvivan.app.modules.BaseActivity
import ro.cyvivan.app.modules.candidate.jobList.viewmodel.JobListViewModel

/**
 * Saves the candidate's job search (the saved filters) as a job alert, from the 7.13 job list's
 * save button. Opened as a modal ("modal"), it closes on a tap outside it too.
 */
class CreateJobAlertActivity : BaseActivity() {

    /**
     * Scoped to this activity, so it is a new JobListViewModel with the saved filters and no
     * searchId yet; createAlert then fetches one job of the first page to learn it.
     */
    private val viewModel by lazy { ViewModelProvider(this)[JobListViewModel::class.java] }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_job_alert)
        title = getString(R.string.save_job_alert_banner_title)
        setFinishOnTouchOutside(intent.getBooleanExtra("modal", false))
        val search = viewModel.jobSearch
        // Null parts are dropped, so a blank keyword or no location adds no empty line.
        ActivityCompat.requireViewById<TextView>(this, R.id.alert_search).text = listOfNotNull(
            getString(R.string.save_job_alert_banner_text),
            search.keyword?.takeIf { it.isNotBlank() },
            search.location?.firstOrNull()
        ).joinToString("\n")
        val save = ActivityCompat.requireViewById<Button>(this, R.id.save_alert)
        save.setSafeOnClickListener {
            save.isEnabled = false
            setLoading(true)
            viewModel.createAlert { made ->
                setLoading(false)
                save.isEnabled = true
                if (made) {
                    toast(getString(R.string.job_alert_created))
                    finishWithResult()
                } else {
                    toast(getString(R.string.msg_something_wrong))
                }
            }
        }
    }
}
