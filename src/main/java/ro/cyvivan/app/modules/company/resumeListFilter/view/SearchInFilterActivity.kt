package ro.cyvivan.app.modules.company.resumeListFilter.view

import android.os.Bundle
import androidx.activity.viewModels
import com.google.android.flexbox.FlexboxLayoutManager
import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.ActivitySearchInFilterBinding
import ro.cyvivan.app.components.annotations.NoMissingInfoCheck
import ro.cyvivan.app.components.extensions.setSafeOnClickListener
import ro.cyvivan.app.entity.company.GeneralData
import ro.cyvivan.app.modules.BaseNavActivity
import ro.cyvivan.app.modules.common.filters.adapter.FilterChipAdapter
import ro.cyvivan.app.modules.company.resumeListFilter.viewModel.SearchInViewModel

/**
 * Where the resume search looks and which flags it asks for (written from SearchInFilterCallback
 * and SearchInCheckedChangeListener): the name only, or the experience fields chosen; only the
 * company's applicants, a driver's licence, a video interview, and for a job's applicants an
 * agent's recommendation and a mini interview. The apply button saves them and closes with OK.
 */
@NoMissingInfoCheck
class SearchInFilterActivity : BaseNavActivity() {

    override fun isBottomNavEnabled(): Boolean = false

    override fun getToolbarMode(): Int = R.layout.toolbar

    val viewModel by viewModels<SearchInViewModel>()

    lateinit var binding: ActivitySearchInFilterBinding

    lateinit var experienceFilterListAdapter: FilterChipAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySearchInFilterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        title = getString(R.string.resume_filter_label_search_in)
        binding.rvExperienceFilters.layoutManager = FlexboxLayoutManager(this)

        binding.cbExperience.setOnCheckedChangeListener(SearchInCheckedChangeListener(0, this))
        binding.cbSearchInName.setOnCheckedChangeListener(SearchInCheckedChangeListener(1, this))
        // The flags' chips (clicks: SearchInFilterCallback 6-10) and their states (0, 1, 12-14).
        mapOf(binding.chipSearchInApplicants to 6, binding.chipDriverLicence to 7, binding.chipRecommendation to 8,
            binding.chipWithInterview to 9, binding.chipVideoInterview to 10).forEach { (chip, action) ->
            chip.root.setOnClickListener { SearchInFilterCallback(action, this).invoke(it) }
        }
        viewModel.searchInApplicants.observe(this) { SearchInFilterCallback(12, this).invoke(it) }
        viewModel.driversLicense.observe(this) { SearchInFilterCallback(0, this).invoke(it) }
        viewModel.recommendedByAgent.observe(this) { SearchInFilterCallback(13, this).invoke(it) }
        viewModel.answeredMiniInterview.observe(this) { SearchInFilterCallback(14, this).invoke(it) }
        viewModel.videoInterviewOnly.observe(this) { SearchInFilterCallback(1, this).invoke(it) }
        viewModel.target.observe(this) { SearchInFilterCallback(2, this).invoke(it) }
        viewModel.searchInExperiences.observe(this) { SearchInFilterCallback(3, this).invoke(it) }
        SearchInFilterCallback(4, this).invoke(intent.getBooleanExtra("is_applicant_search", false))

        // The experience fields: the current job ("0", the present-experience flag) and the
        // query fields of ResumeListFilterCallback 15.
        viewModel.markSelectedExperiences(arrayListOf(
            GeneralData("0", getString(R.string.search_in_experience_last)),
            GeneralData("1", getString(R.string.search_in_experience_only_title)),
            GeneralData("2", getString(R.string.search_in_experience_only_description)),
            GeneralData("3", getString(R.string.search_in_experience_only_employer)),
            GeneralData("4", getString(R.string.search_in_experience_only_skills)),
        ))

        binding.fabFilter.setSafeOnClickListener { SearchInFilterCallback(11, this).invoke(it) }
    }

    /** Each change shows the apply button again. */
    fun onFiltersChanged() {
        binding.fabFilter.show()
    }
}
