/*
 * Builds the billing form in onCreate. Each input reports its changes to BillingInfoDialogCallback
 * under its own kind number, and the tax identifier's end icon asks the view model to look the
 * company up. The address and employer-name boxes get dropdown adapters that start empty. The view
 * model's results come back through BillingInfoFlowObserver coroutines, one per observer type, and
 * reach the form through populateFields, setPhone, setLocation and showError.
 */
package ro.cyvivan.app.modules.company.billingInfo.view

import android.os.Bundle
import android.widget.ArrayAdapter
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.libraries.places.api.net.PlacesClient
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.launch
import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.DialogBillingInfoBinding
import ro.cyvivan.app.components.extensions.onTextChanged
import ro.cyvivan.app.components.extensions.onTextChangedDelayed
import ro.cyvivan.app.components.extensions.setSafeOnClickListener
import ro.cyvivan.app.components.extensions.toast
import ro.cyvivan.app.components.ui.adapter.PlacesAutoCompleteAdapter
import ro.cyvivan.app.entity.company.Company
import ro.cyvivan.app.modules.candidate.cvworth.ui.DropdownItemClickListener
import ro.cyvivan.app.modules.company.billingInfo.viewmodel.BillingInfoViewModel
import ro.cyvivan.components.network.api.ApiError
import ro.cyvivan.stubs.places.StandInPlaces

/**
 * The company's billing data (v1/company): its tax identifier (looked up to fill the company's
 * name, address and register number), names, address, contact and phone. Saving reports the
 * company to [onSuccess] and closes; closing reports to [onCanceled]; closing the phone dialog
 * opened from here reports to [onConfirmed] and closes this one too.
 */
class BillingInfoDialog(
    val activity: AppCompatActivity,
    val onSuccess: (Any?) -> Any?,
    val onConfirmed: () -> Any?,
    val onCanceled: () -> Any?
) : BottomSheetDialog(activity) {

    /**
     * The view model is keyed by class in the activity's store, so it outlives this dialog, and
     * reopening the dialog in the same activity finds the same instance. Its factory comes from
     * BillingInfoFactoryGetter.
     */
    val viewModel: BillingInfoViewModel by ViewModelLazy(
        BillingInfoViewModel::class,
        { activity.viewModelStore },
        BillingInfoFactoryGetter(activity) as () -> ViewModelProvider.Factory,
        { activity.defaultViewModelCreationExtras }
    )
    lateinit var binding: DialogBillingInfoBinding
    lateinit var placesClient: PlacesClient
    lateinit var placesAutoCompleteAdapter: PlacesAutoCompleteAdapter
    lateinit var employerNameSuggestionsAdapter: ArrayAdapter<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogBillingInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Places' own client, or the stand-in of stubs/places when the manifest asks for it.
        placesClient = StandInPlaces.createClient(activity)
        placesAutoCompleteAdapter = PlacesAutoCompleteAdapter(activity, android.R.layout.simple_spinner_dropdown_item)
        employerNameSuggestionsAdapter = ArrayAdapter(activity, android.R.layout.simple_spinner_dropdown_item)
        // Both adapters start empty and are filled as suggestions arrive.
        binding.addressInput.setAdapter(placesAutoCompleteAdapter)
        binding.employerNameInput.setAdapter(employerNameSuggestionsAdapter)

        binding.identifierInput.onTextChanged(BillingInfoDialogCallback(this, 12))
        binding.identifierLayout.setEndIconOnClickListener { viewModel.fetchCompanyByIdentifier() }
        // The name's suggestions are asked for before the typed name is kept, which they compare with.
        binding.employerNameInput.onTextChangedDelayed {
            BillingInfoDialogCallback(this, 6)(it)
            BillingInfoDialogCallback(this, 11)(it)
        }
        // A picked suggestion goes only to kind 11, so it skips the kind-6 step that typing
        // triggers.
        binding.employerNameInput.setOnItemClickListener { parent, _, position, _ ->
            BillingInfoDialogCallback(this, 11)(parent.getItemAtPosition(position) as String)
        }
        binding.nameInput.onTextChanged(BillingInfoDialogCallback(this, 1))
        binding.registrationNumberInput.onTextChanged(BillingInfoDialogCallback(this, 0))
        // Address changes reach kind 2 only after the pause set by onTextChangedDelayed; a picked
        // address goes to DropdownItemClickListener with kind 10.
        binding.addressInput.onTextChangedDelayed(listener = BillingInfoDialogCallback(this, 2))
        binding.addressInput.setOnItemClickListener(DropdownItemClickListener(binding.addressInput, this, 10))
        binding.firstNameInput.onTextChanged(BillingInfoDialogCallback(this, 9))
        binding.lastNameInput.onTextChanged(BillingInfoDialogCallback(this, 10))
        // No text watcher is set on the phone field; only a click on it reaches kind 8.
        binding.phoneInput.setSafeOnClickListener { BillingInfoDialogCallback(this, 8)(it) }
        binding.save.setSafeOnClickListener { BillingInfoDialogCallback(this, 7)(it) }
        binding.close.setSafeOnClickListener { BillingInfoDialogCallback(this, 5)(it) }

        // Each collector runs in the dialog's lifecycleScope, so all of them stop when the dialog
        // is destroyed. The range covers the observer types from TYPE_COMPANY to TYPE_SAVE.
        for (type in TYPE_COMPANY..TYPE_SAVE) lifecycleScope.launch { BillingInfoFlowObserver(this@BillingInfoDialog, type)() }
    }

    fun setPhone(phone: String?) = binding.phoneInput.setText(phone)

    /**
     * Passing false sets the address without filtering, so the places dropdown does not open for
     * text set in code.
     */
    fun setLocation(address: String?) = binding.addressInput.setText(address, false)

    /**
     * Overwrites each form field from a single company. The phone is set from the view model's
     * formatted value, and only when the company has a number, so a company without one leaves the
     * phone box as it was.
     */
    fun populateFields(company: Company) {
        binding.identifierInput.setText(company.identifier)
        binding.employerNameInput.setText(company.companyName, false)
        binding.nameInput.setText(company.name)
        binding.registrationNumberInput.setText(company.registrationNumber)
        setLocation(company.locationName)
        binding.firstNameInput.setText(company.firstName)
        binding.lastNameInput.setText(company.lastName)
        if (company.phone?.number != null) setPhone(viewModel.getFormattedPhone())
    }

    /**
     * A null error, or one with no first message, shows the general error text instead.
     */
    fun showError(error: ApiError?) {
        activity.toast(error?.getFirstErrorMessage() ?: activity.getString(R.string.error_general))
    }
}
