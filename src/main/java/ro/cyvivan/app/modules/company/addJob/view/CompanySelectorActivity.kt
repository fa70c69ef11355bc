/*
 * Starts from the employer name the caller passed and shows it in the name box, then loads the
 * account's employer list and, as the user types, asks the view model for workplace suggestions
 * after a pause. The view model's companyName is the one value this screen returns. The employer
 * list, the suggestion answers and a picked suggestion each go to CompanySelectorCallback with
 * their own kind number. The save button keeps the typed name only when it is not blank.
 */
package ro.cyvivan.app.modules.company.addJob.view

import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import androidx.activity.viewModels
import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.ActivityCompanySelectorBinding
import ro.cyvivan.app.components.extensions.onTextChangedDelayed
import ro.cyvivan.app.components.extensions.setSafeOnClickListener
import ro.cyvivan.app.entity.company.Employer
import ro.cyvivan.app.modules.BaseNavActivity
import ro.cyvivan.app.modules.company.addJob.viewmodels.CompanySelectorViewModel

/**
 * The employer a job is posted for (the job editor's picker): the account's other employer
 * profiles to choose from, or a workplace name typed (with the known workplaces suggested); the
 * button returns the name ("EMPLOYER_NAME").
 */
class CompanySelectorActivity : BaseNavActivity() {
    val viewModel: CompanySelectorViewModel by viewModels()
    lateinit var binding: ActivityCompanySelectorBinding
    lateinit var workplaceNameSuggestionsAdapter: ArrayAdapter<String>

    override fun getToolbarMode(): Int = R.layout.toolbar

    override fun isBottomNavEnabled(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCompanySelectorBinding.inflate(layoutInflater)
        setContentView(binding.root)
        title = getString(R.string.job_add_label_employer)
        // A missing extra becomes an empty name, which lets onEmployersLoaded fill in the main
        // employer later.
        viewModel.updateCompanyName(intent.getStringExtra("EMPLOYER_NAME").orEmpty())
        // Passing false sets the text without filtering, so the suggestion dropdown does not open
        // for the preset name.
        binding.workplaceName.setText(viewModel.companyName, false)
        workplaceNameSuggestionsAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item)
        binding.workplaceName.onTextChangedDelayed { viewModel.getWorkplaceNameSuggestions(it) }
        binding.workplaceName.setOnItemClickListener { _, _, position, _ ->
            CompanySelectorCallback(this, 2).invoke(workplaceNameSuggestionsAdapter.getItem(position))
        }
        viewModel.employerList.observe(this) { CompanySelectorCallback(this, 0).invoke(it) }
        viewModel.workplaceNameSuggestionsResponse.observe(this) { CompanySelectorCallback(this, 1).invoke(it) }
        viewModel.loadEmployerList()
        binding.fabSave.setSafeOnClickListener {
            val typed = binding.workplaceName.text.toString()
            // A blank box leaves the name as it was: a job passed in as "Acme" with the box
            // cleared still returns "Acme".
            if (typed.isNotBlank()) viewModel.updateCompanyName(typed)
            setResult(RESULT_OK, Intent().putExtra("EMPLOYER_NAME", viewModel.companyName))
            finish()
        }
    }


    /** Without a name yet, the account's main employer is the job's. */
    fun onEmployersLoaded(employers: ArrayList<Employer>?) {
        // A name that is already set, whether passed in or kept before the list arrived, is never
        // replaced here.
        if (viewModel.companyName.isNotBlank()) return
        // A null list, no main employer, or a main employer with a null name all leave the name
        // empty.
        employers?.firstOrNull { it.main }?.name?.let {
            viewModel.updateCompanyName(it)
            binding.workplaceName.setText(it, false)
        }
    }
}
