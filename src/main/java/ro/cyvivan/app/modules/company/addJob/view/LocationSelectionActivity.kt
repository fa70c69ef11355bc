/*
 * Reads the job's LocationHelperClassAddJob from the intent, or uses an empty one when it is
 * absent, and hands it to the view model. The three checkboxes are then set to match it, and each
 * checkbox's changes go to WorkPlacementToggleListener with its own index. The save button returns
 * the view model's current locationHelperClassAddJob value, not the object read from the intent.
 */
package ro.cyvivan.app.modules.company.addJob.view

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.ActivityLocationSelectionBinding
import ro.cyvivan.app.components.extensions.setSafeOnClickListener
import ro.cyvivan.app.entity.openapi.LocationHelperClassAddJob
import ro.cyvivan.app.modules.BaseNavActivity
import ro.cyvivan.app.modules.company.addJob.viewmodels.LocationSelectionViewModel

/**
 * The job's work placement (the job editor's location picker): fully or partly remote, or neither
 * (at the office), and whether the company helps with relocation. It gets the job's choice and
 * returns the edited one ("location_helper").
 */
@Suppress("UNCHECKED_CAST")
class LocationSelectionActivity : BaseNavActivity() {
    lateinit var binding: ActivityLocationSelectionBinding
    /**
     * The view model is created on first use; the same getter class supplies the store when given
     * 0 and the creation extras when given 1, and LocationSelectionFactoryGetter supplies the
     * factory.
     */
    val viewModel by ViewModelLazy(
        LocationSelectionViewModel::class,
        LocationSelectionStoreGetter(this, 0) as () -> ViewModelStore,
        LocationSelectionFactoryGetter(this) as () -> ViewModelProvider.Factory,
        LocationSelectionStoreGetter(this, 1) as () -> CreationExtras,
    )

    override fun getToolbarMode(): Int = R.layout.toolbar

    override fun isBottomNavEnabled(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLocationSelectionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        title = getString(R.string.job_add_label_locations)
        // From API 33 the typed getParcelableExtra is used; older releases only have the untyped
        // one, which is deprecated.
        val helper = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("location_helper", LocationHelperClassAddJob::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra("location_helper")
        }) ?: LocationHelperClassAddJob()
        viewModel.updateLocationHelper(helper)
        // The boxes show the job's choice before their listeners are set, so showing it edits nothing.
        when (WorkPlacementSwitchMap.`$EnumSwitchMapping$0`[helper.workPlacement?.ordinal ?: 0]) {
            1 -> binding.fullRemoteCheckbox.isChecked = true
            2 -> binding.partialRemote.isChecked = true
        }
        // A null hiringRelocate shows as unchecked.
        binding.hiringRelocateCheckbox.isChecked = helper.hiringRelocate == true
        binding.fullRemoteCheckbox.setOnCheckedChangeListener(WorkPlacementToggleListener(this, 0))
        binding.partialRemote.setOnCheckedChangeListener(WorkPlacementToggleListener(this, 1))
        binding.hiringRelocateCheckbox.setOnCheckedChangeListener(WorkPlacementToggleListener(this, 2))
        binding.fabSave.setSafeOnClickListener {
            setResult(RESULT_OK, Intent().putExtra("location_helper", viewModel.locationHelperClassAddJob.value))
            finish()
        }
    }
}
