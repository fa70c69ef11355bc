/*
 * Edits the education filters: a specialization with typed suggestions, graduation start and end
 * years, and study levels shown as chips. Each LiveData of GraduationViewModel is observed with an
 * EducationFilterCallbacks built with its own number. Text changes in the three fields go to other
 * numbers, and each field's end icon gets an EducationFilterClickListener. The reset item appears
 * while any filter holds a value. Reset clears and saves the stored filters, pushes the cleared
 * values back into the LiveData so the fields refresh, reloads on the IO dispatcher and rebuilds
 * the menu.
 */
package ro.cyvivan.app.modules.company.resumeListFilter.view

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import com.google.android.flexbox.FlexboxLayoutManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.ActivityEducationFilterBinding
import ro.cyvivan.app.components.annotations.NoMissingInfoCheck
import ro.cyvivan.app.components.extensions.onTextChanged
import ro.cyvivan.app.components.extensions.setSafeOnClickListener
import android.widget.ArrayAdapter
import ro.cyvivan.app.components.ui.view.cv.SpacesItemDecoration
import ro.cyvivan.app.modules.BaseNavActivity
import ro.cyvivan.app.modules.common.filters.adapter.FilterChipAdapter
import ro.cyvivan.app.modules.company.resumeListFilter.viewModel.GraduationViewModel

/**
 * Screen responsible for education filtering.
 */
@NoMissingInfoCheck
class EducationFilterActivity : BaseNavActivity() {
    private var menu: Menu? = null

    // ViewModel related
    val viewModel by viewModels<GraduationViewModel>()
    lateinit var studyTypeListAdapter: FilterChipAdapter
    lateinit var specializationSuggestionsAdapter: ArrayAdapter<String>

    // View Binding
    lateinit var binding: ActivityEducationFilterBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set up view binding and content view
        binding = ActivityEducationFilterBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Set title
        title = getString(R.string.cv_education)

        // Set up RecyclerView layout manager; spacing is 2dp converted to pixels
        val layoutManager = FlexboxLayoutManager(this)
        // This uses the same spacing as DomainFilterActivity: a density of 3 gives 6.5, cut to 6
        // pixels.
        val itemDecoration = SpacesItemDecoration((2 * resources.displayMetrics.density + 0.5f).toInt())

        // Apply layout manager and item decoration to RecyclerView
        binding.rvFilterList.layoutManager = layoutManager
        binding.rvFilterList.addItemDecoration(itemDecoration)
        binding.rvFilterList.onFlingListener = null
        binding.rvFilterList.setHasFixedSize(false)

        with(viewModel) {
            specializationLiveData.observe(this@EducationFilterActivity) {
                EducationFilterCallbacks(this@EducationFilterActivity, 0).invoke(it)
                // Rebuilding the menu here keeps the reset item's visibility in step with each
                // specialization value.
                invalidateOptionsMenu()
            }
            // The specialization suggestions' answers (EducationFilterCallbacks 6).
            pendingValueLiveData.observe(this@EducationFilterActivity) {
                EducationFilterCallbacks(this@EducationFilterActivity, 6).invoke(it)
            }
        }

        // The suggestion list starts empty and uses the platform's one-line dropdown row.
        specializationSuggestionsAdapter = ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line)
        binding.specialisation.setAdapter(specializationSuggestionsAdapter)
        // Each typed change asks for suggestions (EducationFilterCallbacks 7), whose answer opens
        // the dropdown.
        binding.specialisation.onTextChanged {
            EducationFilterCallbacks(this, 7).invoke(it)
        }
        // Choosing a suggestion moves focus to the filter button, away from the text field.
        binding.specialisation.setOnItemClickListener { _, _, _, _ ->
            binding.fabFilter.requestFocus()
        }
        // The end icons use listener codes 2, 0 and 1 for specialization, start year and end year.
        binding.specialisationWrapper.setEndIconOnClickListener(EducationFilterClickListener(this, 2))

        with(viewModel) {
            graduateStartLiveData.observe(this@EducationFilterActivity) {
                EducationFilterCallbacks(this@EducationFilterActivity, 1).invoke(it)
            }
        }
        // Start-year text edits use code 9 and its observer uses code 1. For the end year the text
        // uses code 2 and the observer code 8.
        binding.graduationStart.onTextChanged {
            EducationFilterCallbacks(this, 9).invoke(it)
        }
        binding.graduationStartWrapper.setEndIconOnClickListener(EducationFilterClickListener(this, 0))

        with(viewModel) {
            graduateEndLiveData.observe(this@EducationFilterActivity) {
                EducationFilterCallbacks(this@EducationFilterActivity, 8).invoke(it)
            }
        }
        binding.graduationEnd.onTextChanged {
            EducationFilterCallbacks(this, 2).invoke(it)
        }
        binding.graduationEndWrapper.setEndIconOnClickListener(EducationFilterClickListener(this, 1))

        with(viewModel) {
            // The study levels, the saved ones selected (EducationFilterCallbacks 4).
            placeholderLiveData.observe(this@EducationFilterActivity) {
                EducationFilterCallbacks(this@EducationFilterActivity, 4).invoke(it)
            }
        }

        // Saves the education filters and closes with OK (EducationFilterCallbacks 5).
        binding.fabFilter.setSafeOnClickListener {
            EducationFilterCallbacks(this, 5).invoke(it)
        }
    }

    override fun isBottomNavEnabled(): Boolean {
        return false
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        this.menu = menu
        menuInflater.inflate(R.menu.cv_search, this.menu)

        // The item is visible if the specialization is non-empty, if either year is not 0, or if
        // the study levels list is non-empty. A null specialization or list counts as empty, so a
        // set start year alone is enough to show it.
        this.menu?.findItem(R.id.action_reset_filters)?.isVisible = with(viewModel) {
            specializationLiveData.value?.isNotEmpty() == true ||
                    graduateStartLiveData.value != 0 ||
                    graduateEndLiveData.value != 0 ||
                    (studyLevelsLiveData.value as List<*>?)?.isNotEmpty() == true
        }

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_reset_filters -> with(viewModel) {
                // In this block the bare names refer to savedFilters, the innermost receiver,
                // while the LiveData names come from the view model.
                with(savedFilters) {
                    specialization = ""
                    graduateStart = 0
                    graduateEnd = 0
                    studyLevels = ArrayList()
                    // The cleared values are stored first and then set on the LiveData with
                    // setValue, which menu callbacks may do because they run on the main thread.
                    filterHelper.saveFilters(this)

                    specialization = ""
                    // Setting each cleared value makes the observers above refresh their fields,
                    // and the specialization observer also rebuilds the menu.
                    specializationLiveData.value = specialization
                    graduateStartLiveData.value = graduateStart
                    graduateEndLiveData.value = graduateEnd
                    studyLevelsLiveData.value = studyLevels
                }

                // The reload is launched on the IO dispatcher and not awaited.
                viewModelScope.launch(Dispatchers.IO) {
                    viewModel.reload(true)
                }

                invalidateOptionsMenu()
                return true
            }
            android.R.id.home -> {
                handleBackPress()
                return true
            }
        }
        // Items other than reset and home are left unhandled.
        return false
    }

    override fun getToolbarMode(): Int = R.layout.toolbar
}
