/*
 * Keeps a study form in StudyFormViewModel and mirrors it both ways. Observers write the view
 * model's values into the fields through EducationFormHandler, and the field listeners write edits
 * back, with equality checks that stop the echo. On a first start it loads the study levels and,
 * in edit mode, the study itself. Save checks the required fields and the years first, and delete
 * asks for confirmation. Leaving sets RESULT_OK only when the last save or delete succeeded.
 */
package ro.cyvivan.app.modules.candidate.editCv.view

import android.app.Activity
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.ArrayAdapter
import android.widget.NumberPicker
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import com.google.android.libraries.places.api.net.PlacesClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.ActivityEducationBinding
import ro.cyvivan.app.components.extensions.onTextChanged
import ro.cyvivan.app.components.extensions.onTextChangedDelayed
import ro.cyvivan.app.components.extensions.setSafeOnClickListener
import ro.cyvivan.app.components.extensions.setVisible
import ro.cyvivan.app.components.helpers.DatePickerHelper
import ro.cyvivan.app.components.ui.adapter.FilterableAdapter
import ro.cyvivan.app.components.ui.adapter.PlacesAutoCompleteAdapter
import ro.cyvivan.app.entity.Place
import ro.cyvivan.app.entity.company.GeneralData
import ro.cyvivan.app.entity.filterable.SpecialisationTooltip
import ro.cyvivan.app.modules.BaseNavActivity
import ro.cyvivan.app.modules.candidate.editCv.viewmodel.StudyEditCoroutine
import ro.cyvivan.app.modules.candidate.editCv.viewmodel.StudyFormViewModel
import ro.cyvivan.app.modules.common.util.DialogUtils
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiMessageResult
import ro.cyvivan.components.network.api.EmptyApiResult
import ro.cyvivan.stubs.places.StandInPlaces
import java.util.Calendar

/**
 * Adds a study to the own CV, or edits the one whose id comes as "education_id"
 * (GET/POST/PUT/DELETE v1/resume/study): institution, study level, specialisation (suggested as
 * typed), location (Places), admission and graduation years. The values live in
 * StudyFormViewModel; EducationFormHandler shows them and the requests' results.
 */
@Suppress("UNCHECKED_CAST")
class EducationActivity : BaseNavActivity() {
    /**
     * Kept in the store from EducationStoreExtrasProvider mode 0, so the form and studyId survive
     * a rotation.
     */
    val viewModel: StudyFormViewModel by ViewModelLazy(
        StudyFormViewModel::class,
        EducationStoreExtrasProvider(this, 0) as () -> ViewModelStore,
        EducationProviderFactory(this) as () -> ViewModelProvider.Factory,
        EducationStoreExtrasProvider(this, 1) as () -> CreationExtras
    )

    /**
     * Set in onCreate before the observers that use them.
     */
    lateinit var binding: ActivityEducationBinding
    lateinit var placesClient: PlacesClient
    lateinit var placesAutoCompleteAdapter: PlacesAutoCompleteAdapter
    lateinit var specializationSuggestionsAdapter: FilterableAdapter<SpecialisationTooltip>

    /** The study levels, once loaded (EducationFormHandler case 5). */
    var studyTypesAdapter: ArrayAdapter<GeneralData?>? = null

    override fun getToolbarMode(): Int = R.layout.toolbar

    override fun isBottomNavEnabled(): Boolean = false

    /**
     * Observers and listeners come before the loads, so the first results find their handlers.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEducationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A rotation keeps studyId in the view model and brings a saved state, so the extra is
        // read and the loads below run only once.
        val firstStart = viewModel.studyId == 0 && savedInstanceState == null
        // A missing extra gives 0, which means adding a new study.
        if (firstStart) viewModel.studyId = intent.getIntExtra("education_id", 0)
        setTitle(if (viewModel.studyId > 0) R.string.cv_edit_education else R.string.cv_add_education)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        placesClient = StandInPlaces.createClient(this)
        placesAutoCompleteAdapter = PlacesAutoCompleteAdapter(this, android.R.layout.simple_dropdown_item_1line)
        specializationSuggestionsAdapter = FilterableAdapter(this)

        // Text equal to the field is not written back, so the text listener at 589 does not write
        // it again and the cursor stays in place; the place and description observers work the
        // same way.
        viewModel.institution.observe(this) { if (it != binding.institutionInput.text.toString()) EducationFormHandler(this, 0)(it) }
        viewModel.saveResult.observe(this) { EducationFormHandler(this, 1)(it) }
        viewModel.detailsResult.observe(this) { EducationFormHandler(this, 2)(it) }
        viewModel.studyTypeLiveData.observe(this) { EducationFormHandler(this, 5)(it) }
        viewModel.studyLevel.observe(this) { EducationFormHandler(this, 6)(it) }
        viewModel.specialisationTooltip.observe(this) { EducationFormHandler(this, 7)(it) }
        viewModel.loadResult.observe(this) { EducationFormHandler(this, 9)(it) }
        viewModel.specialisationSuggestions.observe(this) { EducationFormHandler(this, 11)(it) }
        viewModel.location.observe(this) { if (it != binding.placesInput.text.toString()) EducationFormHandler(this, 12)(it) }
        viewModel.admissionYear.observe(this) { EducationFormHandler(this, 14)(it) }
        viewModel.graduationYear.observe(this) { EducationFormHandler(this, 15)(it) }
        viewModel.description.observe(this) { if (it != binding.descriptionInput.text.toString()) binding.descriptionInput.setText(it) }

        binding.institutionInput.onTextChanged { EducationFormHandler(this, 3)(it) }
        // Specialisation suggestions are asked for only after typing pauses.
        binding.specializationInput.onTextChangedDelayed { EducationFormHandler(this, 8)(it) }
        binding.specializationInput.setOnItemClickListener { _, _, position, _ ->
            viewModel.specialisationTooltip.value = specializationSuggestionsAdapter.getItem(position)
        }
        binding.placesInput.onTextChangedDelayed { EducationFormHandler(this, 13)(it) }
        // The picked place's name becomes the location; a null item gives a null location.
        binding.placesInput.setOnItemClickListener { _, _, position, _ ->
            viewModel.location.value = (placesAutoCompleteAdapter.getItem(position) as Place?)?.name
        }
        binding.descriptionInput.onTextChanged { if (it != viewModel.description.value) viewModel.description.value = it }
        // The admission row uses EducationClickListener 0 and the graduation row uses 1.
        binding.fromRow.root.setOnClickListener(EducationClickListener(this, 0))
        binding.toRow.root.setOnClickListener(EducationClickListener(this, 1))
        binding.checkbox.setOnCheckedChangeListener { _, checked -> setCheckedState(checked) }
        binding.save.setSafeOnClickListener { save() }

        // In edit mode the study's details load with loadResult marked as loading. The study
        // levels load in both modes.
        if (firstStart) {
            if (viewModel.studyId > 0) {
                viewModel.loadResult.value = EmptyApiResult()
                viewModel.viewModelScope.launch(Dispatchers.IO) { StudyEditCoroutine(viewModel, 0).run() }
            }
            viewModel.studyTypeLiveData.value = EmptyApiResult()
            viewModel.viewModelScope.launch(Dispatchers.IO) { StudyEditCoroutine(viewModel, 1).run() }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Only an edited study can be deleted; studyId is set in onCreate before the menu is
        // built.
        if (viewModel.studyId > 0) menu.add(Menu.NONE, R.id.menu_delete, Menu.NONE, R.string.cv_delete)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Any other item, including up, goes to the base class.
        if (item.itemId != R.id.menu_delete) return super.onOptionsItemSelected(item)
        DialogUtils.showYesNoDialog(this, getString(R.string.are_you_sure)) {
            // The delete result returns through detailsResult to handler 2, the same path as the
            // details.
            viewModel.detailsResult.value = EmptyApiResult()
            viewModel.viewModelScope.launch(Dispatchers.IO) { StudyEditCoroutine(viewModel, 2).run() }
        }
        return true
    }

    /** Sends the form, unless the institution or the study level is missing or the years are reversed. */
    fun save() {
        // The view model's error list is changed in place. Each key is added at most once, so
        // repeated taps do not duplicate it.
        val errors = viewModel.validationErrors
        if (viewModel.institution.value.isNullOrBlank() && !errors.contains("institution")) errors.add("institution")
        if (viewModel.studyLevel.value.isNullOrBlank() && !errors.contains("studyLevel")) errors.add("studyLevel")
        viewModel.validateYears()
        if (errors.isNotEmpty()) {
            // The form errors are sent as an ApiErrorResult with a copy of the list, so handler 1
            // shows them the same way it shows server errors, and no request is made.
            viewModel.saveResult.value = ApiErrorResult(null, null, null, ArrayList(errors), 0)
            return
        }
        viewModel.saveResult.value = EmptyApiResult()
        // StudyEditCoroutine mode 3 sends the form; its result returns through saveResult.
        viewModel.viewModelScope.launch(Dispatchers.IO) { StudyEditCoroutine(viewModel, 3).run() }
    }

    /** Back, or the end of a save or delete: the CV screen reloads when one of them succeeded. */
    override fun handleBackPress() {
        // Without a success the result stays unset, so the CV screen does not reload; finish runs
        // either way.
        if (viewModel.saveResult.value is ApiMessageResult || viewModel.detailsResult.value is ApiMessageResult) {
            setResult(Activity.RESULT_OK)
        }
        finish()
    }

    /** The error of the years (admission after graduation). */
    fun showFieldError(message: String?) {
        // A null or blank message clears the error and hides it.
        binding.dateError.text = message
        binding.dateError.setVisible(!message.isNullOrBlank())
    }

    fun showApiErrors(result: ApiErrorResult) {
        val message = result.error?.firstErrorMessage
        // With no first error message from the server, the generic error is shown.
        if (message.isNullOrBlank()) showGenericError() else Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    /** Selects the study level with this id in the list (the first row, "select", when there is none). */
    fun loadStudyTypes(level: String?) {
        val adapter = studyTypesAdapter ?: return
        // With ids "", "1" and "2", level "2" selects position 2, while null, "" or an unknown id
        // selects 0.
        val position = (0 until adapter.count).firstOrNull { adapter.getItem(it)?.id == level && !level.isNullOrEmpty() } ?: 0
        binding.studyTypeSpinner.setSelection(position)
    }

    /** Still studying: no graduation year. */
    fun setCheckedState(checked: Boolean) {
        // The year is cleared only when set, which saves an extra emission.
        if (checked && viewModel.graduationYear.value != null) viewModel.graduationYear.value = null
        DatePickerHelper.toggleEndDate(this, binding.toRow.titleView, checked)
        // While the box is checked, the graduation row ignores taps.
        binding.toRow.root.isClickable = !checked
    }

    /** A year picker for the admission (fromRow) or graduation (toRow) year, opened at [year] or this year. */
    fun showPicker(year: Int, view: TextView) {
        // If this year is Y, the picker offers Y-70 to Y+6, and a year outside that, such as 0,
        // opens at Y.
        val now = Calendar.getInstance().get(Calendar.YEAR)
        val picker = NumberPicker(this).apply {
            minValue = now - 70
            maxValue = now + 6
            value = if (year in minValue..maxValue) year else now
        }
        // The tapped view's identity picks the year: fromRow's title sets the admission year and
        // any other view sets the graduation year. Cancel changes nothing.
        AlertDialog.Builder(this)
            .setView(picker)
            .setPositiveButton(R.string.global_action_ok) { _, _ ->
                if (view === binding.fromRow.titleView) viewModel.admissionYear.value = picker.value
                else viewModel.graduationYear.value = picker.value
                // The years are checked after every pick, so the error appears or clears at once.
                showFieldError(if (viewModel.validateYears()) null else getString(R.string.msg_error_period_wrong))
            }
            .setNegativeButton(R.string.global_action_cancel, null)
            .show()
    }
}
