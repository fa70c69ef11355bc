/*
 * Routes a billing info dialog's events to one of thirteen handlers, chosen by the index fixed at
 * construction. Text indices copy a string into the view model's company and clear that field's
 * error. Index 2 starts a places query whose results come back through a new instance with index
 * 3, which refills the address dropdown. Index 8 opens a PhoneDialog that reports back through
 * index 4. Indices 6 and 7 launch IO coroutines on the view model's scope, and the type of param
 * depends on the index.
 */
package ro.cyvivan.app.modules.company.billingInfo.view

import android.widget.AutoCompleteTextView
import androidx.lifecycle.viewModelScope
import com.google.android.material.textfield.TextInputLayout
import io.livekit.android.room.ApiCallSuspendLambdas
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ro.cyvivan.app.components.helpers.googlePlaces.PlacesAutocompleteHelper
import ro.cyvivan.app.components.helpers.googlePlaces.PlacesSearchType
import ro.cyvivan.app.entity.Phone
import ro.cyvivan.app.entity.Place
import ro.cyvivan.app.entity.PhoneCountry
import ro.cyvivan.app.entity.openapi.PhoneCompatibilityHelper
import ro.cyvivan.app.modules.common.device.helper.LazyValueFactory
import ro.cyvivan.app.modules.common.phoneDialog.view.PhoneDialog
import ro.cyvivan.app.modules.company.billingInfo.viewmodel.BillingInfoLoader
import ro.cyvivan.components.network.api.EmptyApiResult

/**
 * The same class serves every listener of the dialog, so each owner/index pair must receive a
 * param of the type its branch casts to; any index outside 0..11 falls through to the identifier
 * field.
 */
class BillingInfoDialogCallback(val owner: BillingInfoDialog, val index: Int) : Function1<Any, Unit> {
    override fun invoke(param: Any) {

        when (index) {
            0 -> {
                // The cast is nullable, so a null param clears the registration number; no input
                // layout error is reset for this field.
                val value = param as String?
                owner.viewModel.company.registrationNumber = value
            }
            1 -> {
               val value = param as String?
                owner.viewModel.company.name = value
                (owner.binding.nameInputLayout as TextInputLayout).error = null
            }
            2 -> {
                 // The cast is non-null here, so a null query throws instead of searching.
                 val value = param as String
                 // Chaining through index 3 on the same owner means the places result lands in the
                 // dropdown branch below.
                 val callback: Function1<Any, Unit> = BillingInfoDialogCallback(owner, 3)
                 PlacesAutocompleteHelper.getPlacesAutoComplete(
                     owner.placesClient,
                     PlacesSearchType.FULL_ADDRESS,
                     value,
                     callback
                 )
            }
            3 -> {
                // The cast is unchecked; elements are only checked as Place when the adapter uses
                // them.
                val value = param as List<Place>
                val adapter = owner.placesAutoCompleteAdapter
                // Clearing first ensures an empty result leaves no stale suggestions from the
                // previous query.
                adapter.clear()

                if (value.isNotEmpty()) {
                    adapter.addAll(value)
                }
                val componentsView = owner.binding.addressInput as AutoCompleteTextView
                // The dropdown is shown only while the view is attached to a window; detaching and
                // re-setting the adapter makes the view bind to the refreshed list.
                if (componentsView.isAttachedToWindow) {
                    componentsView.setAdapter(null)
                    componentsView.setAdapter(owner.placesAutoCompleteAdapter)
                    componentsView.showDropDown()
                }
            }
            4 -> {
                val value = param as PhoneCompatibilityHelper
                owner.viewModel.company.phone = Phone(
                    PhoneCountry(value.countryCode, value.regionCode, value.regionName),
                    value.phoneNumber
                )
                // The shown text comes from the view model's formatting of the stored phone, not
                // from the raw dialog input.
                owner.setPhone(owner.viewModel.getFormattedPhone())
            }
            5 -> {
                // The cancel callback runs before the dialog is dismissed.
                owner.onCanceled.invoke()
                owner.dismiss()
            }
            6 -> {
                val value = param as String
                 // A lookup is launched only when the name differs from the stored companyName, so
                 // re-entering the same value starts nothing.
                 if (value != owner.viewModel.company.companyName) {
                    owner.viewModel.viewModelScope.launch(Dispatchers.IO, block = ApiCallSuspendLambdas(value, owner.viewModel, null, 23) as suspend CoroutineScope.() -> Unit)
                 }
            }
            7 -> {
                // saveState is reset to an empty result before the loader starts, so observers do
                // not act on the previous save outcome.
                owner.viewModel.saveState.value = EmptyApiResult()
                owner.viewModel.viewModelScope.launch(Dispatchers.IO, block = BillingInfoLoader(owner.viewModel, null, 3))
            }
            8 -> {
                  // The chosen phone returns through index 4 on this owner.
                  PhoneDialog(
                     owner.activity,
                     BillingInfoDialogCallback(owner, 4),
                     LazyValueFactory(owner, 16)
                  ).show()
            }
            9 -> {
                // Indices 9, 10, 11 and the else branch share the pattern of index 1: a nullable
                // string is stored and that field's error is cleared.
                val value = param as String?
                owner.viewModel.company.firstName = value
                (owner.binding.firstNameInputLayout as TextInputLayout).error = null
            }
            10 -> {
                val value = param as String?
                owner.viewModel.company.lastName = value
                (owner.binding.lastNameInputLayout as TextInputLayout).error = null
            }
            11 -> {
                val value = param as String?
                owner.viewModel.company.companyName = value
                (owner.binding.companyNameInputLayout as TextInputLayout).error = null
            }
            else -> {
                val value = param as String?
                owner.viewModel.company.identifier = value
                (owner.binding.identifierInputLayout as TextInputLayout).error = null
            }
        }
    }
}
