/*
 * Lets the user build a list of job locations and send it back as the location filter. Typed text
 * goes to the view model after a delay. The view model's suggestions LiveData fills the dropdown,
 * and picking a suggestion adds that location. The locations LiveData redraws the chip list and
 * shows the filter button. Pressing the button returns any leftover typed text plus the selected
 * chips through result with OPTION_LOCATION.
 */
package ro.cyvivan.app.modules.company.jobListFilter.view

import android.os.Bundle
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
import ro.cyvivan.app.modules.common.filters.adapter.LocationListAdapter
import ro.cyvivan.app.modules.company.jobListFilter.viewModel.LocationFilterViewModel

class JobLocationFilterActivity : BaseActivity() {
    /**
     * Scoped to this activity by viewModels(), so suggestions and locations survive configuration
     * changes.
     */
    val viewModel : LocationFilterViewModel by viewModels()
    lateinit var binding: LocationFilterBinding
    private lateinit var locationListAdapter: LocationListAdapter
    private lateinit var locationListSuggestionAdapter: TextSuggestionsAdapter
    override val toolbarLayoutId: Int = R.layout.toolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_job_location_filter, null, false)
        // Each required child view is looked up by id and throws a NullPointerException naming the
        // resource if it is missing, so a layout mismatch fails here in onCreate.
        val fabFilter = ViewBindings.findChildViewById<ExtendedFloatingActionButton>(view, R.id.fab_filter)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.fab_filter))
        val rvLocation = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_location)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.rv_location))
        val searchLocation = ViewBindings.findChildViewById<MaterialAutoCompleteTextView>(view, R.id.search_location)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.search_location))
        val searchLocationWrapper = ViewBindings.findChildViewById<TextInputLayout>(view, R.id.search_location_wrapper)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.search_location_wrapper))
        // The inflated root is cast to FrameLayout, so the layout's root must be a FrameLayout or
        // this throws ClassCastException.
        binding = LocationFilterBinding(view as FrameLayout, fabFilter, rvLocation, searchLocation, searchLocationWrapper, 1)
        setContentView(binding.root)
        setTitle(getString(R.string.cv_location))
        // Spacing is rounded to pixels: at density 2.75, 4 * 2.75 + 0.5 = 11.5, and toInt gives 11
        // px.
        binding.rvLocation.run {
            layoutManager = FlexboxLayoutManager(this@JobLocationFilterActivity)
            // 4dp converted to pixels
            addItemDecoration(SpacesItemDecoration((4 * this@JobLocationFilterActivity.resources.displayMetrics.density + 0.5f).toInt()))
            onFlingListener = null
            // Size is not fixed because chips are added and removed as the location list changes.
            setHasFixedSize(false)
        }
        // Registered before the adapter is assigned below; LiveData delivers nothing until the
        // activity is started, and by then the lateinit adapter is set.
        viewModel.suggestions.observe(this) {
            locationListSuggestionAdapter.updateData(it)
        }
        // Starts empty; its data comes only from the suggestions observer.
        locationListSuggestionAdapter = TextSuggestionsAdapter(this, android.R.layout.simple_spinner_dropdown_item, *arrayOf())
        binding.searchLocation.run {
            setAdapter(locationListSuggestionAdapter)
            onTextChangedDelayed {
                viewModel.suggestions(it)
            }
            // Clearing the field after adding the pick keeps the same text from being added again
            // by the filter button.
            setOnItemClickListener { adapterView, _, i, _ ->
                val location = adapterView.getItemAtPosition(i) as String
                viewModel.addLocation(location)
                setText("")
            }
        }

        binding.searchLocationWrapper.setEndIconVisible(false)

        // The first callback adds a location and the second removes one.
        locationListAdapter = LocationListAdapter({
            viewModel.addNewLocation(it)
        }, {
            viewModel.removeLocation(it)
        })
        binding.rvLocation.adapter = locationListAdapter
        // Each emission replaces the chip data and shows the button again.
        viewModel.locations.observe(this) {
            locationListAdapter.updateData(it)
            binding.fabFilter.show()
        }
        // Typed text comes first, then the selected chips: typed "Cluj" with "Iasi" selected gives
        // ["Cluj", "Iasi"], and duplicates are not removed.
        binding.fabFilter.setSafeOnClickListener {
            val list = mutableListOf<String>()
            if(!binding.searchLocation.text.isNullOrBlank()){
                list.add(binding.searchLocation.text.toString())
            }
            list.addAll(locationListAdapter.getSelectedItems())
            result(JobListFilterActivity.OPTION_LOCATION,list)
        }
    }

    override fun isFeatureEnabled(): Boolean = false
}
