/*
 * Lets the user pick a live-interview location from autocomplete suggestions and set an
 * exclusive-location switch, then reports to the caller whether either changed. onCreate binds the
 * layout and seeds the view model from LiveInterviewLocationHelper's stored location and county.
 * It then wires observers so view-model values fill the text field and switch, typing requests
 * suggestions, and picking a suggestion sets the location. programmaticText is shared by the
 * location observer, the text callback and the item-click listener, so that text written by code
 * does not start a search. finishWithResult packs the view model's two change flags into the
 * result intent.
 */
package ro.cyvivan.app.modules.common.liveInterview.view

import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.res.ResourcesCompat
import androidx.viewbinding.ViewBindings
import com.google.android.material.textfield.TextInputLayout
import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.EmployerFilterBinding
import ro.cyvivan.app.components.extensions.onTextChangedDelayed
import ro.cyvivan.app.entity.filterable.LocationTooltipOpenApi
import ro.cyvivan.app.modules.BaseActivity
import ro.cyvivan.app.modules.common.checkout.adapter.LocationSuggestionAdapter
import ro.cyvivan.app.modules.common.liveInterview.helper.LiveInterviewLocationHelper
import ro.cyvivan.app.modules.common.liveInterview.viewModel.LiveInterviewLocationViewModel

class LiveInterviewLocationActivity: BaseActivity() {

    private val viewModel: LiveInterviewLocationViewModel by viewModels()

    lateinit var binding: EmployerFilterBinding

    private lateinit var locationListSuggestionAdapter: LocationSuggestionAdapter

    /**
     * Text the activity itself put into the search field. The delayed text callback compares
     * against it once and then clears it, so text from the observer or from a picked suggestion is
     * not sent to loadLocations.
     */
    private var programmaticText: String? = null


    /**
     * exclusiveLocationChanged is kept up to date by the exclusiveChanged observer in onCreate;
     * both flags are read as they stand when the screen closes.
     */
    override fun finishWithResult() {
        val intentResult = Intent().apply {
            putExtra("location_changed", viewModel.locationChanged)
            putExtra("exclusive_location_changed", viewModel.exclusiveLocationChanged)
        }
        setResult(RESULT_OK, intentResult)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Bind the layout by hand; a missing view aborts with its resource name.
        val view = layoutInflater.inflate(R.layout.activity_live_interview_location, null, false)
        val cbExclusiveLocation = ViewBindings.findChildViewById<SwitchCompat>(view, R.id.cb_exclusive_location)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.cb_exclusive_location))
        val searchLocationView = ViewBindings.findChildViewById<AppCompatAutoCompleteTextView>(view, R.id.search_location)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.search_location))
        val searchLocationWrapper = ViewBindings.findChildViewById<TextInputLayout>(view, R.id.search_location_wrapper)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.search_location_wrapper))
        binding = EmployerFilterBinding(view as LinearLayout, cbExclusiveLocation, searchLocationView, searchLocationWrapper, 4)
        setContentView(binding.rootLayout as LinearLayout)

        setTitle(getString(R.string.interview_live_location_priority_in))

        // Stored values are pushed into the view model before the observers below are attached.
        // storedCounty goes through setExclusiveChangeData, the same call the switch makes.
        LiveInterviewLocationHelper.storedLocation?.let {
            viewModel.setLocation(it)
        }

        LiveInterviewLocationHelper.storedCounty?.let {
            viewModel.setExclusiveChangeData(it)
        }

        // A null location shows as empty text. Because programmaticText is set first, the delayed
        // callback later sees matching text and skips the load. For example, the observer writes
        // "X", the callback gets "X", programmaticText becomes null, and the next typed character
        // loads.
        viewModel.liveInterviewLocation.observe(this) { location ->
            val locationText = location?.toString().orEmpty()
            programmaticText = locationText
            (binding.searchLocation as AppCompatAutoCompleteTextView).setText(locationText, false)
        }
        // Only a value of true checks the switch; null leaves it unchecked.
        viewModel.liveInterviewCounty.observe(this) { exclusive ->
            (binding.cbExclusiveLocation as SwitchCompat).isChecked = exclusive == true
        }

        (binding.cbExclusiveLocation as SwitchCompat).setOnCheckedChangeListener { _, isChecked ->
            viewModel.setExclusiveChangeData(isChecked)
        }
        // A null emission is stored as false.
        viewModel.exclusiveChanged.observe(this) { changed ->
            viewModel.exclusiveLocationChanged = changed == true
        }

        // The adapter starts empty and is refilled by each locationSuggestions emission.
        locationListSuggestionAdapter = LocationSuggestionAdapter(this, arrayOf())
        val searchLocation = binding.searchLocation as AppCompatAutoCompleteTextView
        searchLocation.setAdapter(locationListSuggestionAdapter)
        viewModel.locationSuggestions.observe(this) { locationListSuggestionAdapter.update(it) }

        searchLocation.onTextChangedDelayed { text ->
            if (text.toString() == programmaticText) {
                programmaticText = null
            } else if (!searchLocation.isPerformingCompletion) {
                viewModel.loadLocations(text)
            }
        }

        searchLocation.setOnItemClickListener { parent, _, position, _ ->
            val location = parent.getItemAtPosition(position) as? LocationTooltipOpenApi
            // The completion text is remembered before setLocation so the delayed callback ignores
            // it. An item that is not a LocationTooltipOpenApi is ignored, but focus is still
            // cleared.
            programmaticText = searchLocation.text.toString()
            if (location != null) {
                viewModel.setLocation(location)
            }
            searchLocation.clearFocus()
        }


        with(binding.searchLocationWrapper as TextInputLayout) {
            endIconDrawable = ResourcesCompat.getDrawable(resources, R.drawable.ic_close_black_24, theme)
            // The cleared text is not marked as programmatic. Unless it happens to match
            // programmaticText, the empty text reaches loadLocations like typed input.
            setEndIconOnClickListener {
                (binding.searchLocation as AppCompatAutoCompleteTextView).setText("")
            }
        }
    }

}
