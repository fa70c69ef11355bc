/*
 * Shows the salary estimate for one job. It sets the action bar title, starts loading the estimate
 * on the IO dispatcher when a job slug is passed, and forwards every change to the results to an
 * observer.
 */
package ro.cyvivan.app.modules.candidate.jobDetail.view

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.ActivityAboutSalaryEstimateBinding
import ro.cyvivan.app.modules.BaseNavActivity
import ro.cyvivan.app.modules.candidate.easyapply.view.FunctionObserver
import ro.cyvivan.app.modules.candidate.jobApplyWizard.compose.presentation.ui.activity.ActionDispatchFunction
import ro.cyvivan.app.modules.candidate.jobDetail.viewmodel.JobDetailStore
import ro.cyvivan.app.modules.candidate.jobDetail.viewmodel.loadSalaryEstimate
import ro.cyvivan.components.network.api.EmptyApiResult

class SalaryEstimateActivity : BaseNavActivity() {
    private val viewModel: JobDetailStore by viewModels()
    lateinit var binding: ActivityAboutSalaryEstimateBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAboutSalaryEstimateBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val title = getString(R.string.salary_estimate_title)
        supportActionBar?.title = title

        // A missing extra counts as an empty slug, so no request is made and only the observer is
        // registered.
        val jobSlug: String = intent.getStringExtra("job_slug") ?: ""
        // Only request the estimate when a job slug was passed in
        if (jobSlug.isNotEmpty()) {
            viewModel.jobSlug = jobSlug
            // The results are reset before the load. The view model outlives configuration
            // changes, so each onCreate with a slug clears and reloads them again.
            viewModel.results.value = EmptyApiResult()
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                viewModel.loadSalaryEstimate()
            }
        }
        // The observer is registered after the load starts, but LiveData hands the latest value to
        // a new observer once the activity is active.
        viewModel.results.observe(this, FunctionObserver<Any?>(ActionDispatchFunction(this, 5)))
    }
}
