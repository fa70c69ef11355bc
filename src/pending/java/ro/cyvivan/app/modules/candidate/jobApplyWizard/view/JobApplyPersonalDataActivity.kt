package ro.cyvivan.app.modules.candidate.jobApplyWizard.view

import android.os.Bundle
import android.view.View

import androidx.activity.viewModels

import com.google.android.libraries.places.api.Places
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

    val viewModel by viewModels<JobApplyWizardViewModel>()

    lateinit var placesClient: PlacesClient
    lateinit var placesAutoCompleteAdapter: PlacesAutoCompleteAdapter

    override fun getToolbarMode(): Int = 0

    override fun isBottomNavEnabled() = false

    lateinit var binding : JobApplyPersonalInfoBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = JobApplyPersonalInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        placesClient = Places.createClient(this)

        EventBus.post("apply_flow_personal_data")

        // The extra only replaces currentQuery when present. Otherwise the view model's query,
        // which survives configuration changes, is kept.
        intent.getStringExtra("job_title")?.let {
            viewModel.currentQuery = it
        }

        // The title is wrapped in bold markup before replacing "%job%", and fromHtml then renders
        // it. For example, "Driver" becomes "<b>Driver</b>".
        val jobTitle = "<b>${viewModel.currentQuery}</b>"

        binding.introText.text = getString(R.string.apply_wizard_personal_data_info).replace("%job%", jobTitle).fromHtml()
        binding.mainLayout.also {
            it.requestFocus()
        }

        // Observers are tied to this activity's lifecycle, so LiveData delivers each field's
        // latest value again after the activity is recreated.
        viewModel.primaryResult.observe(this) {
            doOnQueryResult(it) {
                fillPhoneNumber("")
            }
        }

        viewModel.lastName.observe(this) {
            doOnQueryResult(it) {
                binding.inpLastName.setText("")
                binding.inpLastName.error = getString(R.string.msg_error_last_name_requested)
            }
        }

        viewModel.email.observe(this) {
            doOnQueryResult(it) {
                binding.inpEmail.setText("")
                binding.inpEmail.error = getString(R.string.msg_error_email_requested)
            }
        }

        viewModel.items.observe(this) {
            doOnQueryResult(it) {
                binding.genderError.visibility = View.VISIBLE
            }
        }

        viewModel.birthDate.observe(this) {
            doOnQueryResult(it) {
                hideBirthdayError()
            }
        }

        viewModel.phoneNumber.observe(this) {
            doOnQueryResult(it) {
                fillPhoneNumber(null)
                binding.phoneNumberView.showError(getString(R.string.msg_error_phone_number_requested))
            }
        }

        viewModel.city.observe(this) {
            doOnQueryResult(it) {
                binding.inpLocation.setText("")
                binding.inpLocation.error = getString(R.string.msg_error_location_requested)
            }
        }

        viewModel.secondaryResult.observe(this) {
            doOnQueryResult(it) {
                binding.inpLocation.error = null
            }
        }

        viewModel.saveResult.observe(this) {
            doOnQueryResult(it) {
                binding.fabSave.isEnabled = true
                binding.skip.isEnabled = true
            }
        }

        placesAutoCompleteAdapter = PlacesAutoCompleteAdapter(this, android.R.layout.simple_spinner_dropdown_item)
        binding.inpLocation.apply {

            setAdapter(placesAutoCompleteAdapter)
            onTextChangedDelayed(callback = {
                viewModel.fetchCities(it, this@JobApplyPersonalDataActivity)
            })

            // the picked place is handed to the view model together with the location field
            setOnItemClickListener { _, _, position, _ ->
                viewModel.selectCity(this, placesAutoCompleteAdapter.getItem(position), this@JobApplyPersonalDataActivity)
            }
        }

        // A tap anywhere on the summary row is forwarded to the birth date selector.
        binding.selectedOptions.root.also {
            it.setOnClickListener {
                binding.selectedOptions.birthSelector.performClick()
            }
        }

        binding.inpFirstName.onTextChangedDelayed(callback = {
            viewModel.setFirstName(it)
        })

        binding.inpLastName.onTextChangedDelayed(callback = {
            viewModel.setLastName(it)
        })

        binding.inpEmail.onTextChangedDelayed(callback = {
            viewModel.setEmail(it)
        })

        binding.skip.setSafeOnClickListener {
            BaseNavigationRoute.RouteFactory.openApplyFlowContacts(this , 0, null)
        }

        // The number is not typed here. This view only displays it, and tapping it opens the
        // separate phone screen.
        binding.phoneNumberView.isEnabled = false

        binding.phoneNumberView.setSafeOnClickListener {
            BaseNavigationRoute.RouteFactory.openApplyFlowPhoneData(this)
        }

        binding.fabSave.setSafeOnClickListener {
            // The return value is ignored. Feedback reaches the screen only through the observers
            // above.
            viewModel.isPersonalDataValid()
        }
    }

    /**
     * A null or blank number shows an empty field but leaves any existing error in place; only a
     * non-blank number such as "0712" clears the error.
     */
    fun fillPhoneNumber(phoneNumber: String?) {
        binding.phoneNumberView.setPhoneNumber(phoneNumber ?: "")
        if (phoneNumber.isNullOrBlank().not()) {
            binding.phoneNumberView.clearError()
        }
    }

    /**
     * The default message is restored before hiding, so the next time the error is shown it
     * carries that text. INVISIBLE keeps the row's space, so the layout does not shift.
     */
    fun hideBirthdayError() {
        binding.cvBirthDateError.text = getString(R.string.msg_error_birthday_requested)
        binding.cvBirthDateError.visibility = View.INVISIBLE
    }
}
