/*
 * Lists activation services in a RecyclerView, lets the user pick one and saves the choice. The
 * view model is created lazily through ViewModelLazy and exposes the services and the selected
 * service as observable data. Row clicks go to selectService, any change of selection redraws the
 * list, and the save button calls save and then closes the screen.
 */
package ro.cyvivan.app.modules.company.addJob.view

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.RecyclerView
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
     * The view model is built by the activity's own factory, in its own store.
     */
    private val viewModel: ActivationServicesViewModel by ViewModelLazy(
        ActivationServicesViewModel::class,
        ActivationServiceStoreGetter(this, 0) as () -> ViewModelStore,
        ActivationServiceFactoryGetter(this) as () -> ViewModelProvider.Factory,
        ActivationServiceStoreGetter(this, 1) as () -> CreationExtras
    )
    private lateinit var activationServicesAdapter: ActivationServiceAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityActivationServiceListsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTitle(getString(R.string.job_how_to_contact_short))

        // The adapter and its click listener are created only once. Each click forwards the tapped
        // item to the view model's selectService.
        if (!this::activationServicesAdapter.isInitialized) {
            activationServicesAdapter = ActivationServiceAdapter()
            activationServicesAdapter.itemClickListener = { item ->
                viewModel.selectService(item)
            }
        }

        (binding.recyclerViewAgencySection as RecyclerView).let {
            it.adapter = activationServicesAdapter
            // Clearing the fling listener drops any fling handling attached to the list, so flings
            // use the RecyclerView's default scrolling.
            it.onFlingListener = null
            it.setHasFixedSize(false)
        }

        // The selection is not part of the submitted list, so every visible row is redrawn when it
        // changes.
        viewModel.selectedService.observe(this) {
            activationServicesAdapter.notifyDataSetChanged()
        }
        viewModel.services.observe(this) {
            // Each service is mapped through copy() into a new list, so the adapter does not
            // receive the view model's own list instance.
            activationServicesAdapter.submitList(it.map { service -> service.copy() })
        }

        (binding.fabSave as View).setSafeOnClickListener {
            // save is called before finish, so it starts while the activity is still alive.
            viewModel.save()
            finish()
        }
    }
}
