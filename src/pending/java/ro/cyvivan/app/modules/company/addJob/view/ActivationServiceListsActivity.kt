package ro.cyvivan.app.modules.company.addJob.view

import android.os.Bundle
import androidx.activity.viewModels
import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.ActivityActivationServiceListsBinding
import ro.cyvivan.app.components.annotations.NoMissingInfoCheck
import ro.cyvivan.app.components.extensions.setSafeOnClickListener
import ro.cyvivan.app.modules.BaseNavActivity
import ro.cyvivan.app.modules.company.addJob.adapter.ActivationServiceAdapter
import ro.cyvivan.app.modules.company.addJob.viewModel.ActivationServicesViewModel

@NoMissingInfoCheck
class ActivationServiceListsActivity : BaseNavActivity() {
    private lateinit var binding: ActivityActivationServiceListsBinding
    override fun isBottomNavEnabled(): Boolean = false
    override fun getToolbarMode(): Int = R.layout.toolbar

    /**
     * The view model is built by a factory that is given this activity.
     */
    private val viewModel: ActivationServicesViewModel by viewModels { ActivationServicesViewModelFactory(this) }
    private lateinit var activationServicesAdapter: ActivationServiceAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityActivationServiceListsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTitle(getString(R.string.job_how_to_contact_short))

        // The adapter is created once, and its item listener passes the tapped service to the view
        // model as the selection.
        if (!this::activationServicesAdapter.isInitialized) {
            activationServicesAdapter = ActivationServiceAdapter()
            activationServicesAdapter.listener = { item ->
                viewModel.selectService(item)
            }
        }

        binding.lstActivationServices.let {
            it.adapter = activationServicesAdapter
            // Clearing the fling listener leaves flings to normal RecyclerView scrolling.
            it.onFlingListener = null
            it.setHasFixedSize(false)
        }

        // The adapter shows the selection held by the view model, so the selection survives
        // rebuilding the list.
        viewModel.selectedService.observe(this) {
            activationServicesAdapter.definiteValue = it
        }
        viewModel.services.observe(this) {
            activationServicesAdapter.values = it
        }

        // Save runs before the screen closes, so the chosen service is stored before finishing.
        binding.fabSave.setSafeOnClickListener {
            viewModel.save()
            finish()
        }
    }
}
