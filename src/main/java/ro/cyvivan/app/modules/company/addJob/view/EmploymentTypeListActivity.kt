/*
 * Lists the employment types the view model loads and lets each tap flip one type's selected flag
 * before handing that type to the view model. The checked ids passed in seed
 * selectedEmploymentTypeList before getEmploymentTypeList runs, and the button returns that list
 * as it stands then.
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
import ro.cyvivan.app.modules.company.addJob.viewmodels.EmploymentTypeListViewModel

/**
 * The job's employment types (the job editor's picker): a tap checks or unchecks a type; the
 * button returns the checked ids ("employment_type_list").
 */
class EmploymentTypeListActivity : BaseNavActivity() {
    val viewModel: EmploymentTypeListViewModel by viewModels()
    lateinit var binding: FilterListBinding

    override fun getToolbarMode(): Int = R.layout.toolbar

    override fun isBottomNavEnabled(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FilterListBinding.inflateGeneralFilter(layoutInflater)
        setContentView(binding.root)
        title = getString(R.string.job_add_label_employment_types)
        val adapter = GeneralDataAdapter().apply {
            itemClickListener = { type ->
                type.selected = !type.selected
                viewModel.updateEmploymentType(type)
            }
        }
        binding.filterList.layoutManager = LinearLayoutManager(this)
        binding.filterList.adapter = adapter
        // The ids are copied into a new ArrayList so the view model does not hold the intent's own
        // list; a missing extra starts with nothing checked.
        viewModel.selectedEmploymentTypeList = ArrayList(intent.getStringArrayListExtra("employment_type_list").orEmpty())
        // Each item is copied, so the adapter never holds the view model's own objects.
        viewModel.employmentTypeListToDisplay.observe(this) { list -> adapter.submitList(list.map { it.copy() }) }
        viewModel.getEmploymentTypeList()
        binding.fabFilter.setSafeOnClickListener {
            setResult(RESULT_OK, Intent().putStringArrayListExtra("employment_type_list", viewModel.selectedEmploymentTypeList))
            finish()
        }
    }
}
