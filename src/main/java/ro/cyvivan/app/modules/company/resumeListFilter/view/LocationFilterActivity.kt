/*
 * Lets the user build a location filter with a search radius. Typed text is sent to the view model
 * as a search, and chosen suggestions are added as location chips. The seek bar and radius label
 * follow the view model's radius value. The location and radius values also decide whether the
 * reset menu item shows, so each change to them calls invalidateOptionsMenu to rebuild the menu.
 * The floating button saves the filters and closes the screen, while reset clears the locations,
 * sets the radius to 30 and saves at once.
 */
package ro.cyvivan.app.modules.company.resumeListFilter.view

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.viewModels
import com.google.android.flexbox.FlexboxLayoutManager
import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.ActivityLocationFilterBinding
import ro.cyvivan.app.components.extensions.onTextChangedDelayed
import ro.cyvivan.app.components.extensions.setSafeOnClickListener
import ro.cyvivan.app.components.ui.adapter.TextSuggestionsAdapter
import ro.cyvivan.app.components.ui.view.cv.SpacesItemDecoration
import ro.cyvivan.app.modules.BaseActivity
import ro.cyvivan.app.modules.common.filters.adapter.LocationListAdapter
import ro.cyvivan.app.modules.company.resumeListFilter.viewModel.LocationFilterViewModel

class LocationFilterActivity : BaseActivity() {

    private var optionsMenu: Menu? = null
    lateinit var binding: ActivityLocationFilterBinding
    val viewModel: LocationFilterViewModel by viewModels()

    override val toolbarMode: Int
        get() = R.layout.toolbar
    override fun isHomeEnabled(): Boolean = false

    private lateinit var locationListAdapter: LocationListAdapter
    private lateinit var locationListSuggestionAdapter: TextSuggestionsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityLocationFilterBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setTitle(getString(R.string.cv_location))

        binding.rvLocation.run {
            layoutManager = FlexboxLayoutManager(this@LocationFilterActivity)

            val spacingInPixels = (4 * resources.displayMetrics.density + 0.5f).toInt()
            addItemDecoration(SpacesItemDecoration(spacingInPixels))

            onFlingListener = null
            setHasFixedSize(false)
        }

        binding.radius.run {
            // The seek bar cannot go below 1; its changes are handled by RadiusSeekBarListener,
            // which is given this activity.
            min = 1
            setOnSeekBarChangeListener(RadiusSeekBarListener(this@LocationFilterActivity))
        }

        locationListSuggestionAdapter =
            TextSuggestionsAdapter(this, android.R.layout.simple_spinner_dropdown_item, *arrayOf())
        binding.searchLocation.setAdapter(locationListSuggestionAdapter)
        binding.searchLocation.onTextChangedDelayed { text ->
            if (!binding.searchLocation.isPerformingCompletion) {
                viewModel.searchLocation(text)
            }
        }
        binding.searchLocation.setOnItemClickListener { parent, _, position, _ ->
            val suggestion = (parent.getItemAtPosition(position) as String).trim()
            viewModel.addLocation(suggestion)
            // The field is cleared after each pick, whatever addLocation does with the suggestion.
            binding.searchLocation.setText("")
        }

        //hide end icon
        binding.searchLocationWrapper.isEndIconVisible = false

        // Removal is handed to the view model, while an add only rebuilds the menu so that the
        // reset item's visibility is checked again.
        locationListAdapter = LocationListAdapter(
            onRemove = { location -> viewModel.removeLocation(location) },
            onAdd = { invalidateOptionsMenu() }
        )
        binding.rvLocation.adapter = locationListAdapter

        binding.fabFilter.setSafeOnClickListener {
            viewModel.saveFilters()
            finish()
        }
        viewModel.onSearchSuggestions.observe(this) { suggestions ->
            locationListSuggestionAdapter.clear()
            locationListSuggestionAdapter.addAll(suggestions)
        }
        viewModel.onLoadLocationList.observe(this) { locations ->
            locationListAdapter.updateData(locations)
            invalidateOptionsMenu()
        }
        // Sets the seek bar and its text label from the same value, keeping them in step.
        viewModel.onLoadRadius.observe(this) { radius ->
            binding.radius.progress = radius
            binding.radiusValue.text = radius.toString()
            invalidateOptionsMenu()
        }
    }
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        optionsMenu = menu
        menuInflater.inflate(R.menu.cv_search, optionsMenu)
        optionsMenu?.run {
            findItem(R.id.action_reset_filters)?.run {
                val locations = viewModel.onLoadLocationList.value
                // Reset shows if any location is chosen or the radius is above 0, and a missing
                // radius counts as 0. For example, no locations and radius 30 gives true, so the
                // item stays visible.
                isVisible = !locations.isNullOrEmpty() ||
                        (viewModel.onLoadRadius.value ?: 0) > 0
            }
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_reset_filters -> {
                // Writes the empty list and radius 30 straight into the view model's values before
                // saving, so saveFilters stores the reset state.
                viewModel.onLoadLocationList.value = ArrayList()
                viewModel.onLoadRadius.value = 30
                viewModel.saveFilters()
                invalidateOptionsMenu()
                return true
            }
            android.R.id.home -> {
                navigateBack()
                return true
            }
            else -> false
        }
    }

}
