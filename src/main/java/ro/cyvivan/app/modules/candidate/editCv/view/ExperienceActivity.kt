/*
 * Runs the screen that adds or edits one work experience. onCreate binds the layout and reads the
 * experience id once. It then connects each LiveData in CvExperienceViewModel to an
 * ExperienceObserver, and each input widget back to the ViewModel, so the ViewModel holds the form
 * state across recreation. Saving and deleting set an empty result on saveResult or deleteResult,
 * then launch a CvSectionSaver on Dispatchers.IO; the observers react to what it posts. Dates come
 * from a MaterialDatePicker, and setCurrentJobMode turns the end-date row on or off.
 */
package ro.cyvivan.app.modules.candidate.editCv.view

import android.app.Activity
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.ArrayAdapter
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import com.google.android.libraries.places.api.net.PlacesClient
import com.google.android.material.datepicker.MaterialDatePicker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.ActivityExperienceBinding
import ro.cyvivan.app.components.extensions.onTextChanged
import ro.cyvivan.app.components.extensions.onTextChangedDelayed
import ro.cyvivan.app.components.extensions.setSafeOnClickListener
import ro.cyvivan.app.components.helpers.DateFormatHelper
import ro.cyvivan.app.components.helpers.DatePickerHelper
import ro.cyvivan.app.components.ui.adapter.PlacesAutoCompleteAdapter
import ro.cyvivan.app.components.ui.adapter.TextSuggestionsAdapter
import ro.cyvivan.app.entity.Place
import ro.cyvivan.app.modules.BaseNavActivity
import ro.cyvivan.app.modules.candidate.editCv.viewmodel.CvSectionSaver
import ro.cyvivan.app.modules.candidate.editCv.viewmodel.CvExperienceViewModel
import ro.cyvivan.app.modules.common.util.DialogUtils
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.EmptyApiResult
import ro.cyvivan.stubs.places.StandInPlaces
import java.util.Date

/**
 * Adds a work experience to the own CV, or edits the one whose id comes as "experience_id"
 * (GET/POST/PUT/DELETE v1/resume/work-experience). Title and employer suggest as they are typed
 * (v1/job-title-autocomplete, v1/employer-tooltip), the location through Places. The form's values
 * live in CvExperienceViewModel; ExperienceObserver shows them and the requests' results.
 */
@Suppress("UNCHECKED_CAST")
class ExperienceActivity : BaseNavActivity() {
    /**
     * The store, factory and creation extras come from provider objects cast to function types,
     * which is why the class suppresses unchecked casts. The instance is created on first access
     * and outlives configuration changes.
     */
    val viewModel: CvExperienceViewModel by ViewModelLazy(
        CvExperienceViewModel::class,
        ExperienceStoreExtrasProvider(this, 0) as () -> ViewModelStore,
        ExperienceProviderFactory(this) as () -> ViewModelProvider.Factory,
        ExperienceStoreExtrasProvider(this, 1) as () -> CreationExtras
    )

    /**
     * These lateinit fields are assigned in onCreate; reading one before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityExperienceBinding
    lateinit var placesClient: PlacesClient
    lateinit var placesAutoCompleteAdapter: PlacesAutoCompleteAdapter
    lateinit var titleSuggestionsAdapter: TextSuggestionsAdapter
    lateinit var employerNameSuggestionsAdapter: TextSuggestionsAdapter

    override fun getToolbarMode(): Int = R.layout.toolbar

    override fun isBottomNavEnabled(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityExperienceBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A first start means no id in the ViewModel and no saved state. After a rotation the
        // ViewModel keeps its id, so the intent is not read again and no request is repeated.
        // Example: experience_id 12 sets the id to 12 and the edit title; a missing extra gives 0
        // and the add title.
        val firstStart = viewModel.experienceId == 0 && savedInstanceState == null
        if (firstStart) viewModel.experienceId = intent.getIntExtra("experience_id", 0)
        setTitle(if (viewModel.experienceId > 0) R.string.cv_edit_experience else R.string.cv_add_experience)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The location item click below reads placesAutoCompleteAdapter, so the adapters are built
        // before the listeners are attached.
        placesClient = StandInPlaces.createClient(this)
        placesAutoCompleteAdapter = PlacesAutoCompleteAdapter(this, android.R.layout.simple_dropdown_item_1line)
        titleSuggestionsAdapter = TextSuggestionsAdapter(this, android.R.layout.simple_dropdown_item_1line)
        employerNameSuggestionsAdapter = TextSuggestionsAdapter(this, android.R.layout.simple_dropdown_item_1line)

        // Each observer is tied to this activity's lifecycle. LiveData delivers its current value
        // on registration, which refills the form after recreation.
        viewModel.rating.observe(this) { ExperienceObserver(this, 0)(it) }
        viewModel.updateResult.observe(this) { ExperienceObserver(this, 1)(it) }
        viewModel.salaryAmount.observe(this) { ExperienceObserver(this, 2)(it) }
        viewModel.salaryCurrency.observe(this) { ExperienceObserver(this, 4)(it) }
        viewModel.salaryIncludesTax.observe(this) { ExperienceObserver(this, 5)(it) }
        // The view is updated only when its text differs, and the listener below writes back only
        // when the value differs. Together these guards stop an endless loop between the EditText
        // and the LiveData.
        viewModel.description.observe(this) { if (it != binding.expDescription.text.toString()) ExperienceObserver(this, 6)(it) }
        viewModel.loadResult.observe(this) { ExperienceObserver(this, 8)(it) }
        viewModel.saveResult.observe(this) { ExperienceObserver(this, 9)(it) }
        viewModel.deleteResult.observe(this) { ExperienceObserver(this, 10)(it) }
        viewModel.titleValue.observe(this) { ExperienceObserver(this, 11)(it) }
        viewModel.secondaryLoadResult.observe(this) { ExperienceObserver(this, 13)(it) }
        viewModel.companyValue.observe(this) { ExperienceObserver(this, 14)(it) }
        viewModel.primaryLoadResult.observe(this) { ExperienceObserver(this, 16)(it) }
        viewModel.locationValue.observe(this) { ExperienceObserver(this, 17)(it) }
        viewModel.startDateValue.observe(this) { ExperienceObserver(this, 19)(it) }
        viewModel.endDateValue.observe(this) { ExperienceObserver(this, 20)(it) }

        binding.expSalary.onTextChanged { ExperienceObserver(this, 3)(it) }
        binding.expDescription.onTextChanged { if (it != viewModel.description.value) viewModel.description.value = it }
        // The fields that fetch suggestions use the delayed text listener, while salary and
        // description use the immediate one.
        binding.expEmployerName.onTextChangedDelayed { ExperienceObserver(this, 7)(it) }
        binding.expTitle.onTextChangedDelayed { ExperienceObserver(this, 12)(it) }
        binding.expLocation.onTextChangedDelayed { ExperienceObserver(this, 18)(it) }
        binding.expTitle.onItemClickListener = ExperienceItemClickListener(this, 0)
        binding.expEmployerName.onItemClickListener = ExperienceItemClickListener(this, 1)
        // A null item or a null name is skipped. The same name again leaves the location and any
        // pending error unchanged.
        binding.expLocation.setOnItemClickListener { _, _, position, _ ->
            (placesAutoCompleteAdapter.getItem(position) as Place?)?.name?.let { viewModel.setLocation(it) }
        }
        binding.expStartDate.root.setOnClickListener(ExperienceDateClickListener(this, 1))
        binding.expEndDate.root.setOnClickListener(ExperienceDateClickListener(this, 0))
        binding.expCurrentJobCheckBox.setOnCheckedChangeListener(ExperienceCheckedListener(this, 0))
        binding.expOptionCheckBox.setOnCheckedChangeListener(ExperienceCheckedListener(this, 1))
        binding.expRating.onRatingBarChangeListener = ExperienceRatingListener(this, 0)
        binding.expSalaryCurrency.onItemSelectedListener = SpinnerSelectionListener(this, 1)
        binding.expSave.setSafeOnClickListener { save() }

        // Only on a first start. When editing, loadResult is set to an empty result before the
        // first saver runs. The second saver runs in both modes, and the two coroutines may finish
        // in either order.
        if (firstStart) {
            if (viewModel.experienceId > 0) {
                viewModel.loadResult.value = EmptyApiResult()
                viewModel.viewModelScope.launch(Dispatchers.IO) { CvSectionSaver(viewModel, 0).run() }
            }
            viewModel.viewModelScope.launch(Dispatchers.IO) { CvSectionSaver(viewModel, 1).run() }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The delete item exists only when an id is set; with id 0 the menu stays empty.
        if (viewModel.experienceId > 0) menu.add(Menu.NONE, R.id.menu_delete, Menu.NONE, R.string.cv_delete)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Other items, such as the up arrow, go to the base class.
        if (item.itemId != R.id.menu_delete) return super.onOptionsItemSelected(item)
        DialogUtils.showYesNoDialog(this, getString(R.string.are_you_sure)) {
            // This runs only after the user confirms, and deleteResult is set to an empty result
            // before the request starts.
            viewModel.deleteResult.value = EmptyApiResult()
            viewModel.viewModelScope.launch(Dispatchers.IO) { CvSectionSaver(viewModel, 2).run() }
        }
        return true
    }

    /** Sends the form, unless a field it needs is missing (shown on the field, as the server's answer would be). */
    fun save() {
        // This is the ViewModel's own list, not a copy, so keys added here stay until a setter or
        // validateStartDate removes them. Example: a blank title and company with an end month
        // before the start give title, company and start. saveResult then carries a copy of those
        // keys and nothing is sent.
        val errors = viewModel.validationErrors
        if (viewModel.titleValue.value.isNullOrBlank() && !errors.contains("title")) errors.add("title")
        if (viewModel.companyValue.value.isNullOrBlank() && !errors.contains("company")) errors.add("company")
        // validateStartDate adds or removes "start" in the same list, so it has to run before the
        // emptiness check.
        viewModel.validateStartDate()
        if (errors.isNotEmpty()) {
            viewModel.saveResult.value = ApiErrorResult(null, null, null, ArrayList(errors), 0)
            return
        }
        // An empty result is set first, so observers see a pending save before the coroutine posts
        // its answer.
        viewModel.saveResult.value = EmptyApiResult()
        viewModel.viewModelScope.launch(Dispatchers.IO) { CvSectionSaver(viewModel, 3).run() }
    }

    /** The currencies (kept in extraErrors) or the chosen currency changed: the currency list shows them. */
    fun onFormChanged() {
        val currencies = viewModel.extraErrors
        if (currencies.isEmpty()) return
        // A missing adapter has a null count, so it is always created. Otherwise the adapter is
        // rebuilt only when the number of currencies differs from what it holds.
        if (binding.expSalaryCurrency.adapter?.count != currencies.size) {
            binding.expSalaryCurrency.adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, ArrayList(currencies))
        }
        // A currency not in the list gives -1 and leaves the selection as it is. Example: with
        // [RON, EUR] and EUR chosen, index 1 is selected.
        val selected = currencies.indexOf(viewModel.salaryCurrency.value)
        if (selected >= 0) binding.expSalaryCurrency.setSelection(selected)
    }

    fun finishWithSuccess() {
        // RESULT_OK tells the calling screen that the experience was saved or deleted.
        setResult(Activity.RESULT_OK)
        finish()
    }

    fun showApiError(result: ApiErrorResult) {
        // error may be null; a null or blank first message falls back to the generic error.
        val message = result.error?.firstErrorMessage
        if (message.isNullOrBlank()) showGenericError() else Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    /** A current job has no end date: the end date greys out and takes no taps. */
    fun setCurrentJobMode(current: Boolean) {
        // Besides the helper's styling, both the title view and the whole row stop taking clicks,
        // so a current job cannot get an end date.
        DatePickerHelper.toggleEndDate(this, binding.expEndDate.titleView, current)
        binding.expEndDate.titleView.isClickable = !current
        binding.expEndDate.root.isClickable = !current
    }

    fun onCurrentJobChecked(checked: Boolean) = setCurrentJobMode(checked)

    /** A month picker for the start or end date (the row's view); the pick is kept as "yyyy-MM". */
    fun showDatePicker(date: Date, view: TextView) {
        // The picker opens on the given date, passed as epoch milliseconds.
        val picker = MaterialDatePicker.Builder.datePicker().setSelection(date.time).build()
        picker.addOnPositiveButtonClickListener(DatePickedListener({ selection: Any? ->
            val month = DateFormatHelper.getDateFormatted(Date(selection as Long), DateFormatHelper.CV_EDIT_EXPERIENCE_DATE_FORMAT)
            // The target is chosen by view identity: only the start row's title view sets the
            // start date, and any other view sets the end date.
            if (view === binding.expStartDate.titleView) viewModel.startDateValue.value = month
            else viewModel.endDateValue.value = month
            // Each pick is checked again, so the "start" error is added or cleared before the next
            // save.
            viewModel.validateStartDate()
        }, 2))
        // The picker is shown under the tag "DatePicker" in the activity's fragment manager.
        picker.show(supportFragmentManager, "DatePicker")
    }
}
