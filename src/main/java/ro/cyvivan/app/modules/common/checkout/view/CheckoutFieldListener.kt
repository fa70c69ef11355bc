/*
 * Routes checkout bottom-sheet events through one callback type whose index picks the action:
 * dismiss, store a billing field in the order data, start an address search, validate and submit,
 * or show place suggestions. The search at index 4 passes a new listener with index 6, so its
 * results return to this class.
 */
package ro.cyvivan.app.modules.common.checkout.view

import android.widget.AutoCompleteTextView
import com.google.android.material.textfield.TextInputLayout
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.helpers.googlePlaces.PlacesAutocompleteHelper
import ro.cyvivan.app.components.helpers.googlePlaces.PlacesSearchType

/**
 * Handles the checkout dialog's callbacks; [index] selects which field or action this listener serves.
 */
class CheckoutFieldListener(
    val dialog: CheckoutBottomSheet,
    val index: Int
) : Function1<Any?, Unit> {
    /**
     * The value's type depends on the index: a String for 1 to 4, a List for the final branch, and
     * unused at 0 and 5. A mismatched type throws a ClassCastException at the cast.
     */
    override fun invoke(value: Any?) {
        when (index) {
            0 -> {
                dialog.dismiss()
            }

            // Each edit clears its own layout's error, so a message from the submit check
            // disappears once the user types. First name maps to fifthField, last name to
            // sixthField and email to fourthField.
            1 -> {
                (dialog.billingBinding.fifthField as TextInputLayout).error = null
                dialog.checkoutViewModel.orderData.firstName = (value as String)
            }

            2 -> {
                (dialog.billingBinding.sixthField as TextInputLayout).error = null
                dialog.checkoutViewModel.orderData.lastName = (value as String)
            }

            3 -> {
                (dialog.billingBinding.fourthField as TextInputLayout).error = null
                dialog.checkoutViewModel.orderData.email = (value as String)
            }

            4 -> {
                // Index 6 has no branch of its own, so the results reach the else branch below.
                PlacesAutocompleteHelper.getPlacesAutoComplete(
                    dialog.placesClient,
                    PlacesSearchType.FULL_ADDRESS,
                    (value as String),
                    CheckoutFieldListener(dialog, 6)
                )
            }

            5 -> {
                val context = dialog.activity
                // Every check runs rather than stopping at the first failure, so all missing
                // fields are marked together. For example, an empty first name and address mark
                // fifthField and seventhField and leave the flag false.
                var isValidationPassed = true

                if (dialog.checkoutViewModel.orderData.firstName.isNullOrEmpty()) {
                    (dialog.billingBinding.fifthField as TextInputLayout).error =
                        context.getString(R.string.msg_firstname_requested)
                    isValidationPassed = false
                } else {
                    (dialog.billingBinding.fifthField as TextInputLayout).error = null
                }

                if (dialog.checkoutViewModel.orderData.lastName.isNullOrEmpty()) {
                    (dialog.billingBinding.sixthField as TextInputLayout).error =
                        context.getString(R.string.msg_lastname_requested)
                    isValidationPassed = false
                } else {
                    (dialog.billingBinding.sixthField as TextInputLayout).error = null
                }

                if (dialog.checkoutViewModel.orderData.email.isNullOrEmpty()) {
                    (dialog.billingBinding.fourthField as TextInputLayout).error =
                        context.getString(R.string.premium_talent_placeholder_email)
                    isValidationPassed = false
                } else {
                    (dialog.billingBinding.fourthField as TextInputLayout).error = null
                }

                if (dialog.checkoutViewModel.orderData.address.isNullOrEmpty()) {
                    (dialog.billingBinding.seventhField as TextInputLayout).error =
                        context.getString(R.string.msg_error_location_requested)
                    isValidationPassed = false

                } else {
                    (dialog.billingBinding.seventhField as TextInputLayout).error = null
                }

                // The callbacks must be a CheckoutClickHandler or this cast throws.
                if (isValidationPassed) {
                    (dialog.callbacks as CheckoutClickHandler)(dialog.checkoutViewModel.orderData)
                    dialog.dismiss()
                }
            }

            else -> {

                    // Old suggestions are cleared first, so an empty result leaves no stale
                    // entries.
                    dialog.placesAutoCompleteAdapter.clear()
                @Suppress("UNCHECKED_CAST")
                (value as List<Nothing>).apply {
                    if (isNotEmpty()) dialog.placesAutoCompleteAdapter.addAll(this)
                }

                // Re-attach the adapter so the dropdown shows the fresh suggestions
                val autoCompleteTextView = dialog.billingBinding.dropdown as AutoCompleteTextView
                // When the view is not attached to a window, the adapter still holds the new list
                // but no dropdown opens.
                if (autoCompleteTextView.isAttachedToWindow) {
                    autoCompleteTextView.setAdapter(null)
                    autoCompleteTextView.setAdapter(dialog.placesAutoCompleteAdapter)
                    autoCompleteTextView.showDropDown()
                }
            }
        }
    }
}
