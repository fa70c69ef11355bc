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
import ro.cyvivan.app.components.extensions.onTextChangedDelayed
import ro.cyvivan.app.components.extensions.setSafeOnClickListener
import ro.cyvivan.app.components.ui.adapter.FilterableAdapter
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
    private val viewModel by viewModels<GraduationViewModel>()
    private lateinit var filterChipAdapter: FilterChipAdapter
    private lateinit var specializationSuggestionsAdapter: FilterableAdapter<String>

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
        // Adding 0.5f rounds to the nearest pixel: density 1.75 gives 2 * 1.75 + 0.5 = 4.0, so the
        // spacing is 4 px.
        val itemDecoration = SpacesItemDecoration((2 * resources.displayMetrics.density + 0.5f).toInt())

        // Apply layout manager and item decoration to RecyclerView
        binding.rvFilterList.layoutManager = layoutManager
        binding.rvFilterList.addItemDecoration(itemDecoration)
        binding.rvFilterList.onFlingListener = null
        binding.rvFilterList.setHasFixedSize(false)

        with(viewModel) {
            // Any specialization change re-runs onCreateOptionsMenu, so the reset action tracks
            // whether a filter is set.
            specializationLiveData.observe(this@EducationFilterActivity) {
                invalidateOptionsMenu()
            }
            pendingValueLiveData.observe(this@EducationFilterActivity) {
                // A null value clears the field, and the cursor goes to the end of the restored
                // text.
                val value = it.orEmpty()
                with(binding.specialisation) {
                    setText(value)
                    setSelection(value.length)
                }
            }
        }

        specializationSuggestionsAdapter = FilterableAdapter<String>(this)
        binding.specialisation.setAdapter(specializationSuggestionsAdapter)
        // Each text change asks the view model for suggestions, and the callback opens the
        // dropdown once the query has been handled.
        binding.specialisation.onTextChangedDelayed {
            viewModel.getSpecializationSuggestions(it?.toString()) {
                binding.specialisation.showDropDown()
            }
        }
        // Picking a suggestion moves focus to the filter button and off the text field.
        binding.specialisation.setOnItemClickListener { _, _, _, _ ->
            binding.fabFilter.requestFocus()
        }
        binding.specialisationWrapper.setEndIconOnClickListener {
            binding.specialisation.setText("")
        }

        with(viewModel) {
            // Null values leave the field untouched. Zero or negative years clear it, so 0 stands
            // for no bound, which is the value reset writes.
            graduateStartLiveData.observe(this@EducationFilterActivity) {
                it?.let {
                    with(binding.graduationStart) {
                        if (it > 0) {
                            setText("$it")
                        } else {
                            // set default
                            setText("")
                        }
                    }
                }
            }
        }
        binding.graduationStart.onTextChanged {
        }
        binding.graduationStartWrapper.setEndIconOnClickListener {
            binding.graduationStart.setText("")
        }

        with(viewModel) {
            graduateEndLiveData.observe(this@EducationFilterActivity) {
                it?.let {
                    with(binding.graduationEnd) {
                        if (it > 0) {
                            setText("$it")
                        } else {
                            // set default
                            setText("")
                        }
                    }
                }
            }
        }
        binding.graduationEnd.onTextChanged {
        }
        binding.graduationEndWrapper.setEndIconOnClickListener {
            binding.graduationEnd.setText("")
        }

        with(viewModel) {
            placeholderLiveData.observe(this@EducationFilterActivity) {
                it?.let {
                    // The value is a string resource id used as the button label.
                    binding.fabFilter.text = resources.getString(it)
                }
            }
        }

        binding.fabFilter.setSafeOnClickListener {
            setResult(RESULT_OK)
            finish()
        }
    }

    override fun isBottomNavEnabled(): Boolean {
        return false
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        this.menu = menu
        menuInflater.inflate(R.menu.cv_search, this.menu)

        // Shown when any of the four filters is set. A null year compares unequal to 0, so it also
        // counts as set.
        this.menu?.findItem(R.id.action_reset_filters)?.isVisible = with(viewModel) {
            specializationLiveData.value?.isNotEmpty() == true ||
                    graduateStartLiveData.value != 0 ||
                    graduateEndLiveData.value != 0 ||
                    studyLevelsLiveData.value?.isNotEmpty() == true
        }

        invalidateOptionsMenu()
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_reset_filters -> with(viewModel) {
                // Saved filters are cleared and persisted before the live values are pushed, so
                // observers see the reset state.
                with(savedFilters) {
                    specialization = ""
                    graduateStart = 0
                    graduateEnd = 0
                    studyLevels = ArrayList()
                    filterHelper.saveFilters(this)

                    specialization = specializationLiveData.value ?: ""
                    specializationLiveData.value = specialization
                    // Pushing 0 makes the year observers blank their fields.
                    graduateStartLiveData.value = graduateStart
                    graduateEndLiveData.value = graduateEnd
                    studyLevelsLiveData.value = studyLevels
                }

                // The reload runs on the IO dispatcher, off the main thread.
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
        return false
    }

    override val toolbarMode: Int = R.layout.toolbar
}
