package ro.cyvivan.app.modules.candidate.cvworth.ui

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.net.PlacesClient
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.EditNotificationSettingBinding
import ro.cyvivan.app.components.extensions.displayError
import ro.cyvivan.app.components.extensions.isValidGlideContext
import ro.cyvivan.app.components.extensions.onTextChanged
import ro.cyvivan.app.components.extensions.onTextChangedDelayed
import ro.cyvivan.app.components.extensions.setSafeOnClickListener
import ro.cyvivan.app.components.ui.adapter.FilterableAdapter
import ro.cyvivan.app.components.ui.adapter.PlacesAutoCompleteAdapter
import ro.cyvivan.app.modules.BaseNavActivity
import ro.cyvivan.app.modules.candidate.cvworth.viewmodel.CvWorthViewModel
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.activity.FreshJobsActivity
import ro.cyvivan.components.network.api.ApiError
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.EmptyApiResult

class CvWorthActivity : BaseNavActivity() {

    lateinit var binding: EditNotificationSettingBinding
    var hasLoaded = false
    val cvWorthViewModel: CvWorthViewModel by viewModels()

    lateinit var titleSuggestionsAdapter: FilterableAdapter<String>
    lateinit var placesClient: PlacesClient
    lateinit var placesAutoCompleteAdapter: PlacesAutoCompleteAdapter

    // Shows the non-blank messages, comma separated, as the salary field's error
    fun displaySalaryErrors(vararg errors: String?) {
        binding.expSalaryAmount.displayError(
            errors.filter { !it.isNullOrBlank() }.joinToString(", ")
        )
    }

    /**
     * A non-empty errors list shows only the generic error. Otherwise the first message of error
     * is toasted, unless it is blank. When both are empty, nothing is shown.
     */
    fun handleApiError(result: ApiErrorResult) {
        val errors = result.errors
        if (!errors.isNullOrEmpty()) {
            showGenericError()
            return
        }
        val apiError: ApiError? = result.error
        val firstErrorMessage = apiError?.firstErrorMessage
        if (!firstErrorMessage.isNullOrBlank()) {
            Toast.makeText(this, firstErrorMessage, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent; this view is set as the content below.
        val rootView = layoutInflater.inflate(R.layout.activity_cv_worth, null, false)
        // Bind the views, failing with the id of the first missing one
        var missingId = R.id.exp_location
        binding = run bind@{
            val expLocation =
                ViewBindings.findChildViewById<MaterialAutoCompleteTextView>(rootView, missingId)
                    ?: return@bind null
            // The wrapper and stats_info views are only checked for presence and are not kept in
            // the binding.
            missingId = R.id.exp_location_wrapper
            ViewBindings.findChildViewById<TextInputLayout>(rootView, missingId) ?: return@bind null
            missingId = R.id.exp_salary_amount
            val expSalaryAmount =
                ViewBindings.findChildViewById<TextInputEditText>(rootView, missingId)
                    ?: return@bind null
            missingId = R.id.exp_title
            val expTitle =
                ViewBindings.findChildViewById<MaterialAutoCompleteTextView>(rootView, missingId)
                    ?: return@bind null
            missingId = R.id.exp_title_wrapper
            ViewBindings.findChildViewById<TextInputLayout>(rootView, missingId) ?: return@bind null
            missingId = R.id.iv_landing
            val ivLanding =
                ViewBindings.findChildViewById<ImageView>(rootView, missingId) ?: return@bind null
            missingId = R.id.save_cv_worth
            val saveCvWorth =
                ViewBindings.findChildViewById<MaterialButton>(rootView, missingId)
                    ?: return@bind null
            missingId = R.id.save_to_profile
            val saveToProfile =
                ViewBindings.findChildViewById<CheckBox>(rootView, missingId) ?: return@bind null
            missingId = R.id.stats_info
            ViewBindings.findChildViewById<TextView>(rootView, missingId) ?: return@bind null
            // The layout root must be a ScrollView, or this cast throws.
            EditNotificationSettingBinding(
                rootView as ScrollView,
                expLocation,
                expSalaryAmount,
                expTitle,
                ivLanding,
                saveCvWorth,
                saveToProfile
            )
        } ?: throw NullPointerException(
            "Missing required view with ID: " + rootView.resources.getResourceName(missingId)
        )
        setContentView(binding.root)
        title = getString(R.string.cv_value_page_title)
        intent.getBooleanExtra("skip_result_check", false)
        hasLoaded = true
        placesClient = Places.createClient(this)

        if (isValidGlideContext()) {
            Glide
                .with(this)
                .asGif()
                .load(R.drawable.yellow_rocket)
                .into(binding.iconView)
        }

        // Only error results are handled here; other results are ignored by this screen.
        cvWorthViewModel.result.observe(this) { result ->
            if (result is ApiErrorResult) handleApiError(result)
        }
        cvWorthViewModel.saveCvWorthResult.observe(this) { result ->
            if (result is ApiErrorResult) handleApiError(result)
        }

        // The profile is loaded only for signed-in users.
        if (getAuthManager().isAuthenticated()) {
            val viewModel = cvWorthViewModel
            // Replaces any earlier result on the main thread, since setting a LiveData value from
            // the IO thread would throw.
            viewModel.result.value = EmptyApiResult()
            // viewModelScope keeps the load running if this activity is recreated.
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                viewModel.loadProfile()
            }
        }
        cvWorthViewModel.profile.observe(this) { profile ->
            binding.nameView.isVisible = profile != null
        }
        // filter = false sets the title without opening the suggestion dropdown.
        cvWorthViewModel.criteriaValues.observe(this) { values ->
            binding.buttonView.setText(values?.title, false)
        }

        titleSuggestionsAdapter = FilterableAdapter<String>(this)
        binding.buttonView.apply {
            setAdapter(titleSuggestionsAdapter)
            onTextChangedDelayed {
                cvWorthViewModel.refreshTitleSuggestions(it)
            }
            setOnItemClickListener { _, _, position, _ ->
                cvWorthViewModel.selectTitle(titleSuggestionsAdapter.getItem(position))
            }
        }
        cvWorthViewModel.titleSuggestions.observe(this) { suggestions ->
            titleSuggestionsAdapter.setItems(suggestions)
        }
        cvWorthViewModel.geoNamesSuggestions.observe(this) { suggestions ->
            placesAutoCompleteAdapter.setGeoNames(suggestions)
        }

        placesAutoCompleteAdapter =
            PlacesAutoCompleteAdapter(this, android.R.layout.simple_spinner_dropdown_item)
        binding.actionView.apply {
            setAdapter(placesAutoCompleteAdapter)
            onTextChangedDelayed {
                placesAutoCompleteAdapter.updateQuery(it)
            }
            setOnItemClickListener { _, _, position, _ ->
                dismissDropDown()
                // placesClient is created earlier in onCreate, before any item can be clicked.
                cvWorthViewModel.geocodePlace(placesClient, placesAutoCompleteAdapter.getItem(position))
            }
        }
        cvWorthViewModel.geocodingResult.observe(this) { result ->
            if (result is ApiErrorResult) handleApiError(result)
        }

        // Every change goes straight to the ViewModel, with no delay, unlike the title and
        // location fields.
        binding.expSalaryAmount.onTextChanged {
            cvWorthViewModel.setSalaryAmount(it)
        }

        binding.nameView.setOnCheckedChangeListener { _, isChecked ->
            cvWorthViewModel.setSaveToProfile(isChecked)
        }

        binding.saveCvWorth.setSafeOnClickListener {
            cvWorthViewModel.getCvWorth()
        }
    }

    /**
     * Only home is handled; other items return false and are not consumed.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            handleBackPress()
            true
        }

        else -> false
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only on creation.
        selectProfileTab()
    }

    /**
     * Signed-out users are restarted to splash, and the checks below still run afterwards.
     * Deep-link entries open FreshJobsActivity without finishing this screen. Otherwise the screen
     * finishes.
     */
    override fun handleBackPress() {
        if (!getAuthManager().isAuthenticated()) {
            restartToSplash()
        }
        if (intent.hasExtra("fromDeepLink")) {
            startActivity(Intent(this, FreshJobsActivity::class.java))
            return
        }
        finish()
    }

}
