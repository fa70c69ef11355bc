/*
 * Lets the user pick career levels. The ids passed under "career_level_list" seed the view model's
 * selection. The view model loads the levels and publishes them through careerLevelListToDisplay,
 * and CareerLevelListCallback handles each update. The button returns the current selection under
 * the same key.
 */
package ro.cyvivan.app.modules.company.addJob.view

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.FilterListBinding
import ro.cyvivan.app.components.extensions.setSafeOnClickListener
import ro.cyvivan.app.modules.BaseNavActivity
import ro.cyvivan.app.modules.company.addJob.adapter.GeneralDataAdapter
import ro.cyvivan.app.modules.company.addJob.viewmodels.CareerLevelListViewModel

/**
 * The job's career levels (the job editor's picker): the levels, the job's own ones checked; the
 * button returns the checked ids ("career_level_list").
 */
class CareerLevelListActivity : BaseNavActivity() {
    val viewModel: CareerLevelListViewModel by viewModels()
    lateinit var binding: FilterListBinding
    lateinit var careerLevelListAdapter: GeneralDataAdapter

    override fun getToolbarMode(): Int = R.layout.toolbar

    override fun isBottomNavEnabled(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FilterListBinding.inflateGeneralFilter(layoutInflater)
        setContentView(binding.root)
        title = getString(R.string.job_add_label_career_levels)
        binding.filterList.layoutManager = LinearLayoutManager(this)
        // Copying into a new ArrayList gives the view model its own mutable list, and a missing
        // extra starts it empty instead of null.
        viewModel.selectedCareerLevelList = ArrayList(intent.getStringArrayListExtra("career_level_list").orEmpty())
        viewModel.careerLevelListToDisplay.observe(this) { CareerLevelListCallback(this, 0).invoke(it) }
        viewModel.getCareerLevelList()
        binding.fabFilter.setSafeOnClickListener {
            // The result is whatever selectedCareerLevelList holds at tap time, so changes made in
            // the list must be written into that field to be returned.
            setResult(RESULT_OK, Intent().putStringArrayListExtra("career_level_list", viewModel.selectedCareerLevelList))
            finish()
        }
    }
}
