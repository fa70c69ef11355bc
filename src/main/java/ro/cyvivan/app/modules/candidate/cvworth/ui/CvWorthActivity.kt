/*
 * Builds the CV worth form by binding activity_cv_worth into an EditNotificationSettingBinding by
 * hand, then wires each of the three text fields the same way. A text listener sends the typed
 * value through one CvWorthActionHandler kind, and an observer on the matching CvWorthViewModel
 * LiveData sends the model's value back through another kind. The profile load starts only for an
 * authenticated user and feeds saveState, whose observer also decides whether the save-to-profile
 * checkbox shows. lastResult and savedSalaryResult deliver the earlier and the newly requested
 * results. Back navigation restarts to splash when signed out, then opens FreshJobsActivity for a
 * deep-link entry, and otherwise finishes.
 */
package ro.cyvivan.app.modules.candidate.cvworth.ui

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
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
import ro.cyvivan.app.components.ui.adapter.PlacesAutoCompleteAdapter
import ro.cyvivan.app.components.ui.adapter.TextSuggestionsAdapter
import ro.cyvivan.app.modules.BaseNavActivity
import ro.cyvivan.app.modules.candidate.cvworth.viewmodel.CvWorthViewModel
import ro.cyvivan.app.modules.candidate.cvworth.viewmodel.loadProfile
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.activity.FreshJobsActivity
import ro.cyvivan.components.network.api.ApiError
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiMessageResult
import ro.cyvivan.components.network.api.EmptyApiResult
import ro.cyvivan.stubs.places.StandInPlaces

/** The CV worth form's fields under the names its handlers read (EditNotificationSettingBinding, variant 1). */
val EditNotificationSettingBinding.expLocation get() = stripeView as MaterialAutoCompleteTextView
/**
 * Each getter casts the generated field on every read, so a layout whose view in that slot has
 * another type throws ClassCastException at the first read.
 */
val EditNotificationSettingBinding.expSalaryAmount get() = actionView as TextInputEditText
val EditNotificationSettingBinding.expTitle get() = buttonView as MaterialAutoCompleteTextView
val EditNotificationSettingBinding.saveCvWorth get() = toggleView as MaterialButton

/**
 * What the candidate's CV is worth. The job title, city and monthly salary (in euros) of the
 * last work experience fill the form; the suggested salary opens on CvWorthStatsActivity. A signed
 * in candidate with an earlier result sees it at once. CvWorthActionHandler's kinds run the
 * form's observers and listeners.
 */
@Suppress("UNCHECKED_CAST")
class CvWorthActivity : BaseNavActivity() {

    /**
     * Set in onCreate from the hand-built binding. Every handler and extension getter reads the
     * views through it.
     */
    lateinit var binding: EditNotificationSettingBinding
    /**
     * Starts false. onCreate sets it to true only when the intent carries skip_result_check as
     * true.
     */
    var hasLoaded = false
    /**
     * ViewModelLazy takes the class plus three producers, in order store, factory and creation
     * extras. Each producer is a provider object cast to the producer type, and none is called
     * until viewModel is first read.
     */
    val viewModel: CvWorthViewModel by ViewModelLazy(
        CvWorthViewModel::class,
        CvWorthStoreProvider(this, 0) as () -> ViewModelStore,
        CvWorthViewModelFactoryProvider(this) as () -> ViewModelProvider.Factory,
        CvWorthStoreProvider(this, 1) as () -> CreationExtras
    )

    lateinit var titleSuggestionsAdapter: TextSuggestionsAdapter
    lateinit var placesClient: PlacesClient
    lateinit var placesAutoCompleteAdapter: PlacesAutoCompleteAdapter

    override fun getToolbarMode(): Int = R.layout.toolbar

    // Shows the non-blank messages, comma separated, as the salary field's error
    fun displaySalaryErrors(vararg errors: String?) {
        // For example, (null, "Too low", " ", "Required") shows "Too low, Required". With no
        // non-blank message, the joined text is empty.
        binding.expSalaryAmount.displayError(
            errors.filter { !it.isNullOrBlank() }.joinToString(", ")
        )
    }

    /**
     * Field items win: a non-empty item list shows only the generic error and returns. Otherwise
     * the API error's first message is toasted, and a null or blank message shows nothing.
     */
    fun showApiError(result: ApiErrorResult) {
        val errors = result.items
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
        // Inflated with no parent. setContentView below attaches it.
        val rootView = layoutInflater.inflate(R.layout.activity_cv_worth, null, false)
        // Bind the views, failing with the id of the first missing one
        var missingId = R.id.exp_location
        // Each lookup first stores its id in missingId, so when one returns null the block yields
        // null and the exception names that id. The two wrappers and stats_info are only checked
        // for presence and are not passed to the binding.
        binding = run bind@{
            val expLocation =
                ViewBindings.findChildViewById<MaterialAutoCompleteTextView>(rootView, missingId)
                    ?: return@bind null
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
        // A screen opened to enter new values skips the last result.
        if (intent.getBooleanExtra("skip_result_check", false))
        hasLoaded = true
        // Without braces, the skip_result_check test guards only the hasLoaded assignment above.
        // The places client is created either way.
        placesClient = StandInPlaces.createClient(this)

        // The rocket GIF loads only when isValidGlideContext allows it. Otherwise the image view
        // keeps what the layout gives it.
        if (isValidGlideContext()) {
            Glide
                .with(this)
                .asGif()
                .load(R.drawable.yellow_rocket)
                .into(binding.iconView as ImageView)
        }

        // The last work experience (saveState) fills the form, then the last result is looked up
        // (lastResult); the saved request's answer is savedSalaryResult.
        viewModel.saveState.observe(this) { result ->
            CvWorthActionHandler(this, 0)(result)
            // The checkbox saves to the profile, so it shows once the profile has loaded.
            binding.nameView.isVisible = result is ApiMessageResult
        }
        // Kinds 8 and 9 receive the earlier and the newly saved result. Like every LiveData
        // observer here, they run only while the activity is at least started, receiving the
        // latest value.
        viewModel.lastResult.observe(this) { CvWorthActionHandler(this, 8)(it) }
        viewModel.savedSalaryResult.observe(this) { CvWorthActionHandler(this, 9)(it) }

        // saveState gets EmptyApiResult before the load starts, so until a profile arrives the
        // observer sees a non-message result and keeps the checkbox hidden.
        if (authManager.isAuthenticated) {
            viewModel.saveState.value = EmptyApiResult()
            // The load runs on IO in the view model's scope rather than the activity's, so a
            // configuration change does not cancel it.
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                viewModel.loadProfile()
            }
        }

        titleSuggestionsAdapter = TextSuggestionsAdapter(this, android.R.layout.simple_dropdown_item_1line)
        binding.expTitle.apply {
            setAdapter(titleSuggestionsAdapter)
            // The title reaches kind 11 through onTextChangedDelayed, and the same kind takes a
            // picked suggestion, so typed and picked titles follow one path.
            onTextChangedDelayed { CvWorthActionHandler(this@CvWorthActivity, 11)(it) }
            // A picked suggestion starts no timer: it becomes the title as typed text would.
            setOnItemClickListener { _, _, position, _ ->
                titleSuggestionsAdapter.getItem(position)?.let { CvWorthActionHandler(this@CvWorthActivity, 11)(it) }
            }
        }
        // The model's title comes back through kind 10 and its suggestions through kind 1, which
        // fill the dropdown's adapter.
        viewModel.title.observe(this) { CvWorthActionHandler(this, 10)(it) }
        viewModel.suggestions.observe(this) { CvWorthActionHandler(this, 1)(it) }

        placesAutoCompleteAdapter =
            PlacesAutoCompleteAdapter(this, android.R.layout.simple_spinner_dropdown_item)
        binding.expLocation.apply {
            setAdapter(placesAutoCompleteAdapter)
            // Typed location text goes to kind 3, while a picked place goes to
            // DropdownItemClickListener with argument 0 instead of a handler kind.
            onTextChangedDelayed { CvWorthActionHandler(this@CvWorthActivity, 3)(it) }
            onItemClickListener = DropdownItemClickListener(this, this@CvWorthActivity, 0)
        }
        viewModel.location.observe(this) { CvWorthActionHandler(this, 2)(it) }

        // Unlike title and location, the salary uses onTextChanged, with no delayed variant, so
        // kind 6 gets each edit.
        binding.expSalaryAmount.onTextChanged { CvWorthActionHandler(this, 6)(it) }
        viewModel.salary.observe(this) { CvWorthActionHandler(this, 5)(it) }

        (binding.nameView as CheckBox).setOnCheckedChangeListener { _, isChecked ->
            viewModel.salaryDirty = isChecked
        }

        // Saving runs handler kind 7, which receives the clicked button itself.
        binding.saveCvWorth.setSafeOnClickListener { CvWorthActionHandler(this, 7)(it) }
    }

    /** A field error the form has no field for (the salary's), shown under the salary. */
    fun showError(message: String) = displaySalaryErrors(message)

    /**
     * Only the toolbar's home item is handled, routed to handleBackPress. Any other item returns
     * false so the framework keeps handling it.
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
        // Runs on every resume, including returns from screens this one started.
        selectProfileTab()
    }

    override fun handleBackPress() {
        if (!authManager.isAuthenticated) {
            restartToSplash()
        }
        // A deep-link entry starts FreshJobsActivity and returns without finish, so this screen
        // stays on the back stack under it.
        if (intent.hasExtra("fromDeepLink")) {
            startActivity(Intent(this, FreshJobsActivity::class.java))
            return
        }
        finish()
    }

}
