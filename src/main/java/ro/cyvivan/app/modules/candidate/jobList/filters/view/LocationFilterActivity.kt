/*
 * Lets the user build a list of work locations and returns it to the caller as the "work_location"
 * string array extra. Typing in the auto-complete field asks the view model to filter locations,
 * and filteredLocations fills the suggestion dropdown. Picking a suggestion calls updateLocations,
 * and the locations LiveData redraws the chip list in a flexbox layout. Chips call back into the
 * view model to add or remove entries. A menu item clears the whole selection.
 */
package ro.cyvivan.app.modules.candidate.jobList.filters.view

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.android.material.textfield.TextInputLayout
import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.LocationFilterBinding
import ro.cyvivan.app.components.extensions.onTextChangedDelayed
import ro.cyvivan.app.components.extensions.setSafeOnClickListener
import ro.cyvivan.app.components.ui.adapter.TextSuggestionsAdapter
import ro.cyvivan.app.components.ui.view.cv.SpacesItemDecoration
import ro.cyvivan.app.modules.BaseActivity
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.viewModel.filters.LocationFilterViewModel
import ro.cyvivan.app.modules.common.keywordSearch.data.repository.KeywordHistoryRepository
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import ro.cyvivan.app.modules.common.filters.adapter.LocationListAdapter

class LocationFilterActivity : BaseActivity() {
    /**
     * Both adapters below are assigned later in onCreate than the observers that use them.
     * LiveData delivers nothing until the activity is started, so both assignments must stay
     * inside onCreate.
     */
    lateinit var binding: LocationFilterBinding
    private val layoutId: Int = R.layout.toolbar

    lateinit var locationListSuggestionAdapter: TextSuggestionsAdapter
    lateinit var locationListAdapter: LocationListAdapter

    override val toolbarMode: Int get() = layoutId
    override fun isToolbarCollapsible(): Boolean = false
    /**
     * The factory runs on first access of viewModel and gets dataStoreManager from BaseActivity. A
     * retained view model is reused after configuration changes without re-running the
     * initializer.
     */
    private val viewModel: LocationFilterViewModel by viewModels { viewModelFactory { initializer { LocationFilterViewModel(KeywordHistoryRepository(), dataStoreManager) } } }
    /**
     * Held so the reset item can be looked up after the menu is inflated.
     */
    private var menu: Menu? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflateBinding()

        setContentView(binding.root)

        title = getString(R.string.cv_location)

        // 4dp spacing between the location chips
        val spacing = (4 * resources.displayMetrics.density + 0.5f).toInt()
        binding.rvLocation.apply {
            layoutManager = FlexboxLayoutManager(this@LocationFilterActivity)
            addItemDecoration(SpacesItemDecoration(spacing))
            onFlingListener = null
            setHasFixedSize(false)
        }

        viewModel.filteredLocations.observe(this) {
            // The text is trimmed first. A blank field shows the current locations list instead of
            // the filtered result, for example after the field is cleared by a selection.
            val searchText = binding.searchLocation.text?.trim() ?: ""
            val display = if (searchText.isBlank()) viewModel.locations.value else it

            locationListSuggestionAdapter.updateData(display.orEmpty())

            // The dropdown is filtered by the trimmed text only when the filter returned at least
            // one entry.
            if (it.isNullOrEmpty().not()) {
                locationListSuggestionAdapter.getFilter().filter(searchText, null)
            }
        }

        viewModel.locations.observe(this) {
            locationListAdapter.updateData(it)
        }

        locationListSuggestionAdapter = TextSuggestionsAdapter(
            context = this,
            resource = android.R.layout.simple_spinner_dropdown_item,
            *emptyArray()
        )

        binding.searchLocation.apply {
            setAdapter(locationListSuggestionAdapter)
            // No query is sent while the field is being filled from a chosen suggestion or when
            // its text is blank.
            onTextChangedDelayed { _ ->
                if (this.isPerformingCompletion.not() && this.text.isNullOrBlank()
                        .not()
                ) {
                    viewModel.filterLocations(this.text.toString())
                }
            }
            // When this runs, the field already holds the chosen suggestion, and that text is sent
            // to updateLocations. Clearing the text afterwards does not re-query, because the
            // blank check above skips it.
            setOnItemClickListener { _, _, _, _ ->
                viewModel.updateLocations(binding.searchLocation.text?.toString() ?: "")
                binding.searchLocationWrapper.isEndIconVisible = false
                binding.searchLocation.text = null
                binding.searchLocation.dismissDropDown()
            }
        }

        // The end icon starts hidden and is hidden again after each pick.
        binding.searchLocationWrapper.isEndIconVisible = false

        // Removal is by adapter position, so positions must match the view model's list order.
        locationListAdapter = LocationListAdapter(
            onRemove = { position -> viewModel.removeLocation(position) },
            onAdd = { text -> viewModel.addLocation(text) }
        )

        binding.rvLocation.apply {
            adapter = locationListAdapter
        }

        binding.fabFilter.setSafeOnClickListener {
            // The list is copied into an ArrayList because putStringArrayListExtra accepts only
            // that type.
            viewModel.getLocations().let { locations ->
                setResult(RESULT_OK, Intent().apply {
                    putStringArrayListExtra("work_location", ArrayList(locations))
                })
                finish()
            }
        }
    }

    // Inflates the layout and binds its views, failing on the first missing required view.
    private fun inflateBinding(): LocationFilterBinding {
        val view = layoutInflater.inflate(R.layout.activity_job_filter_location, null, false)
        var missingId = R.id.fab_filter
        val fabFilter = ViewBindings.findChildViewById<ExtendedFloatingActionButton>(view, R.id.fab_filter)
        if (fabFilter != null) {
            missingId = R.id.rv_location
            val rvLocation = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_location)
            if (rvLocation != null) {
                missingId = R.id.search_location
                val searchLocation =
                    ViewBindings.findChildViewById<MaterialAutoCompleteTextView>(view, R.id.search_location)
                if (searchLocation != null) {
                    missingId = R.id.search_location_wrapper
                    val searchLocationWrapper =
                        ViewBindings.findChildViewById<TextInputLayout>(view, R.id.search_location_wrapper)
                    if (searchLocationWrapper != null) {
                        return LocationFilterBinding(
                            view as FrameLayout,
                            fabFilter,
                            rvLocation,
                            searchLocation,
                            searchLocationWrapper,
                            0
                        )
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The menu is kept so the reset item can be reached outside this callback.
        super.onCreateOptionsMenu(menu)
        this.menu = menu
        menuInflater.inflate(R.menu.cv_search, this.menu)
        // The reset item is visible only when at least one location is selected. A null value
        // hides it.
        this.menu?.findItem(R.id.action_reset_filters)?.isVisible = viewModel.locations.value?.isNotEmpty() == true
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when(item.itemId) {
            android.R.id.home -> {
                // Navigating back sets no result, so "work_location" is returned only by the save
                // button.
                navigateBack()
                true
            }
            R.id.action_reset_filters -> {
                // The selection is cleared through postValue, and refreshLocations then runs.
                // invalidateOptionsMenu rebuilds the menu so the reset item's visibility is
                // checked again.
                viewModel.locations.postValue(ArrayList())
                viewModel.refreshLocations()
                invalidateOptionsMenu()
                true
            }
            else -> false
        }
    }
}
