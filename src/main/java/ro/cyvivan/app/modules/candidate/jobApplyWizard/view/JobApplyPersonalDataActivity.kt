/*
 * Runs the personal-data step of the job apply wizard. It fills the intro text with the job title
 * and wires the name, email, location, birth date and phone views. Each input event and each
 * observed view-model value is handed to JobApplyPersonalDataCallback with its own numeric case,
 * so results reach the screen only as LiveData updates. Binding and placesClient are set first in
 * onCreate, before anything touches them.
 */
package ro.cyvivan.app.modules.candidate.jobApplyWizard.view

import android.os.Bundle
import android.view.View

import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.MaterialDatePicker
import java.util.Calendar
import ro.cyvivan.app.components.helpers.DatePickerHelper
import ro.cyvivan.app.components.helpers.forCoroutine.CallbackDispatcher

import ro.cyvivan.stubs.places.StandInPlaces
import com.google.android.libraries.places.api.net.PlacesClient

import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.JobApplyPersonalInfoBinding
import ro.cyvivan.app.components.annotations.NoMissingInfoCheck
import ro.cyvivan.app.components.extensions.fromHtml
import ro.cyvivan.app.components.extensions.onTextChangedDelayed
import ro.cyvivan.app.components.extensions.setSafeOnClickListener
import ro.cyvivan.app.components.ui.adapter.PlacesAutoCompleteAdapter
import ro.cyvivan.app.modules.BaseNavActivity
import ro.cyvivan.app.modules.candidate.jobApplyWizard.viewModel.JobApplyWizardViewModel
import ro.cyvivan.components.eventmanager.EventBus

@NoMissingInfoCheck
class JobApplyPersonalDataActivity : BaseNavActivity() {

    /**
     * viewModels() scopes the view model to this activity, so its LiveData values outlive a
     * configuration change.
     */
    val viewModel by viewModels<JobApplyWizardViewModel>()

    /**
     * Assigned in onCreate, so reading it earlier throws, as with any lateinit property.
     */
    lateinit var placesClient: PlacesClient
    /**
     * Item clicks on the location field read the picked place from this adapter by position.
     */
    lateinit var placesAutoCompleteAdapter: PlacesAutoCompleteAdapter

    override fun getToolbarMode(): Int = 0

    override fun isBottomNavEnabled() = false

    /**
     * Assigned first in onCreate, and every later view access depends on it.
     */
    lateinit var binding : JobApplyPersonalInfoBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = JobApplyPersonalInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        placesClient = StandInPlaces.createClient(this)

        EventBus.post("apply_flow_personal_data")

        // Only a non-null extra overwrites currentQuery. Otherwise the value already held by the
        // view model stays.
        intent.getStringExtra("job_title")?.let {
            viewModel.currentQuery = it
        }

        // Bold tags are added before substitution so fromHtml renders the title bold. For example,
        // "Driver" replaces %job% as "<b>Driver</b>".
        val jobTitle = "<b>${viewModel.currentQuery}</b>"

        binding.introText.text = getString(R.string.apply_wizard_personal_data_info).replace("%job%", jobTitle).fromHtml()
        binding.mainLayout.also {
            it.requestFocus()
        }

        // Observers are tied to this activity's lifecycle, so LiveData delivers each field's
        // latest value again after the activity is recreated. Each has its branch of
        // JobApplyPersonalDataCallback.
        viewModel.primaryResult.observe(this, Observer(JobApplyPersonalDataCallback(this, 0)))
        viewModel.firstName.observe(this, Observer(JobApplyPersonalDataCallback(this, 17)))
        viewModel.lastName.observe(this, Observer(JobApplyPersonalDataCallback(this, 1)))
        viewModel.email.observe(this, Observer(JobApplyPersonalDataCallback(this, 5)))
        viewModel.items.observe(this, Observer(JobApplyPersonalDataCallback(this, 2)))
        viewModel.birthDate.observe(this, Observer(JobApplyPersonalDataCallback(this, 3)))
        viewModel.resumeLocation.observe(this, Observer(JobApplyPersonalDataCallback(this, 4)))
        viewModel.secondaryResult.observe(this, Observer(JobApplyPersonalDataCallback(this, 6)))
        viewModel.saveResult.observe(this, Observer(JobApplyPersonalDataCallback(this, 7)))

        placesAutoCompleteAdapter = PlacesAutoCompleteAdapter(this, android.R.layout.simple_spinner_dropdown_item)
        binding.actvLocation.apply {

            setAdapter(placesAutoCompleteAdapter)
            // Typed location text goes to callback case 8, separately from the item picks handled
            // below.
            onTextChangedDelayed {
                JobApplyPersonalDataCallback(this@JobApplyPersonalDataActivity, 8)(it)
            }

            // the picked place's name becomes the résumé location
            setOnItemClickListener { _, _, position, _ ->
                viewModel.resumeLocation.postValue(placesAutoCompleteAdapter.getItem(position)?.name)
            }
        }

        // A tap anywhere on the birth date row opens the date picker; the picked day is posted
        // through CallbackDispatcher case 17.
        binding.layoutBirthDate.root.also {
            it.setOnClickListener {
                // The calendar is in UTC, the zone MaterialDatePicker uses for its selection. With
                // no stored birth date, the current time preselects today.
                val calendar = Calendar.getInstance(DatePickerHelper.timeZoneUTC)
                // DateValidatorPointBackward.now() disables every day after today.
                val picker = MaterialDatePicker.Builder.datePicker()
                    .setCalendarConstraints(CalendarConstraints.Builder().setValidator(DateValidatorPointBackward.now()).build())
                    .setSelection((viewModel.birthDate.value ?: calendar.time).time)
                    .build()
                // The date argument is the selection in UTC milliseconds since the epoch. The same
                // UTC calendar is passed along with it.
                picker.addOnPositiveButtonClickListener { date -> CallbackDispatcher(17, calendar, this)(date) }
                picker.show(supportFragmentManager, "DatePicker")
            }
        }

        // Each text field feeds its own case: 11 for the first name, 12 for the last name and 13
        // for the email.
        binding.inpFirstName.onTextChangedDelayed {
            JobApplyPersonalDataCallback(this, 11)(it)
        }

        binding.inpLastName.onTextChangedDelayed {
            JobApplyPersonalDataCallback(this, 12)(it)
        }

        binding.inpEmail.onTextChangedDelayed {
            JobApplyPersonalDataCallback(this, 13)(it)
        }

        // Skip, phone and save clicks carry no value, so they pass null.
        binding.skip.setSafeOnClickListener {
            JobApplyPersonalDataCallback(this, 14)(null)
        }

        // The number is not typed here. This view only displays it, and tapping it opens the
        // separate phone dialog.
        binding.phoneNumberView.isEnabled = false

        binding.phoneNumberView.setSafeOnClickListener {
            JobApplyPersonalDataCallback(this, 15)(null)
        }

        binding.fabSave.setSafeOnClickListener {
            // Feedback reaches the screen only through the observers above.
            JobApplyPersonalDataCallback(this, 16)(null)
        }
    }

    /**
     * A null number is shown as empty. The error is cleared only for a non-blank number, so a
     * blank one keeps any error already shown.
     */
    fun fillPhoneNumber(phoneNumber: String?) {
        binding.phoneNumberView.setPhoneNumber(phoneNumber ?: "")
        if (phoneNumber.isNullOrBlank().not()) {
            binding.phoneNumberView.clearError()
        }
    }

    /**
     * The default message is restored before hiding, so the next time the error shows it starts
     * from that text. INVISIBLE keeps the row's space, so the layout does not shift.
     */
    fun hideBirthdayError() {
        binding.tvBirthDateError.text = getString(R.string.msg_error_birthday_requested)
        binding.tvBirthDateError.visibility = View.INVISIBLE
    }

    /** A picked birth date clears its error. */
    fun onBirthDateSelected() = hideBirthdayError()
}
