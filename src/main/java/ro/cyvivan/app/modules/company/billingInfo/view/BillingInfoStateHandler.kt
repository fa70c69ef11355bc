/*
 * Applies one ApiResponse from a billing-info state flow to the dialog, branching on the same type
 * code BillingInfoFlowObserver used to choose the flow. Company, place-details and save results
 * all read or write dialog.viewModel.company, so a place lookup that lands before saving changes
 * what onSuccess later receives. Success values come as ApiMessageResult, failures as
 * ApiErrorResult and loading as EmptyApiResult, and each branch ignores the kinds it does not
 * handle. A new handler is built for each emission and keeps no state of its own.
 */
package ro.cyvivan.app.modules.company.billingInfo.view

import android.view.View
import ro.cyvivan.app.components.extensions.toast
import ro.cyvivan.app.entity.company.Company
import ro.cyvivan.app.entity.company.IdentifierCheckResponse
import ro.cyvivan.app.entity.openapi.PhoneNumberWrite
import ro.cyvivan.androidapp.R
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiMessageResult
import ro.cyvivan.components.network.api.ApiResponse
import ro.cyvivan.components.network.api.EmptyApiResult

internal class BillingInfoStateHandler(
    private val dialog: BillingInfoDialog,
    private val type: Int
) {
    suspend operator fun invoke(it: ApiResponse<*>) {
        when (type) {
            // Company
            TYPE_COMPANY -> {
                val activity = dialog.activity
                // The progress bar is visible only while the request is loading
                if (!activity.isDestroyed && !activity.isFinishing) {
                    // The activity check keeps the binding from being touched after its activity
                    // is finishing or destroyed.
                    dialog.binding.googleProgressBar.visibility =
                        if (it is EmptyApiResult) View.VISIBLE else View.GONE
                }
                // A success with null data changes nothing; a non-null Company replaces the view
                // model's copy before the fields are filled from it.
                if (it is ApiMessageResult) {
                    (it.data as Company?)?.let { company ->
                        dialog.viewModel.company = company
                        dialog.populateFields(company)
                    }
                } else if (it is ApiErrorResult) {
                    // No stored company: fill the form from the view model's current one
                    if (it.statusCode == 404) {
                        dialog.populateFields(dialog.viewModel.company)
                    }
                }
            }

            // Phone
            TYPE_PHONE -> if (it is ApiMessageResult) {
                dialog.setPhone((it.data as PhoneNumberWrite?)?.number)
            }

            // Place details
            TYPE_PLACE_DETAILS -> if (it is ApiMessageResult) {
                val placeDetails = it.data as IdentifierCheckResponse?
                dialog.viewModel.company.apply {
                    // A null response blanks all three fields to empty strings rather than keeping
                    // their old values.
                    this.locationName = placeDetails?.address ?: ""
                    this.name = placeDetails?.name ?: ""
                    this.registrationNumber = placeDetails?.registrationNumber ?: ""
                }
                dialog.setLocation(placeDetails?.address)
            } else if (it is ApiErrorResult) {
                dialog.showError(it.error)
            }

            // Employer Name
            TYPE_EMPLOYER_NAME -> if (it is ApiMessageResult) {
                val adapter = dialog.employerNameSuggestionsAdapter
                // Clearing first means a null or empty list leaves no stale suggestions, yet the
                // dropdown is still refreshed and shown.
                adapter.clear()
                (it.data as ArrayList<String>?)?.takeIf { it.isNotEmpty() }
                    ?.run { adapter.addAll(this) }
                with(dialog.binding.employerNameInput) {
                    // The dropdown is a popup that needs the input attached to a window, so
                    // nothing is shown or dismissed otherwise.
                    if (isAttachedToWindow) {
                        // The adapter is detached and attached again before the dropdown opens
                        // with the new list.
                        setAdapter(null)
                        setAdapter(adapter)
                        showDropDown()
                    }
                }
            } else if (it is ApiErrorResult) {
                with(dialog.binding.employerNameInput) {
                    if (isAttachedToWindow) {
                        setAdapter(null)
                        dismissDropDown()
                    }
                }
            }

            // Save
            else -> {
                val activity = dialog.activity
                if (it is ApiMessageResult) {
                    // When the server message is null or blank, the toast falls back to the
                    // R.string.msg_succes text.
                    activity.toast(if (it.message.isNullOrBlank()) activity.getString(R.string.msg_succes) else it.message)
                    dialog.onSuccess(dialog.viewModel.company)
                    dialog.dismiss()
                } else if (it is ApiErrorResult) {
                    val error = it.error
                    // The general error display is used only when the error has no first path,
                    // including when the error itself is null.
                    if (error?.getFirstErrorPath() == null) {
                        dialog.showError(error)
                    }
                    val binding = dialog.binding
                    // Each layout shows the message for its own path, and an empty or missing
                    // message sets null, which clears an error left by an earlier save.
                    binding.identifierLayout.error =
                        error?.getErrorMessageWithPath("identifier")?.takeIf { it.isNotEmpty() }
                    binding.locationLayout.error =
                        error?.getErrorMessageWithPath("locationName")?.takeIf { it.isNotEmpty() }
                    binding.firstNameLayout.error =
                        error?.getErrorMessageWithPath("firstName")?.takeIf { it.isNotEmpty() }
                    binding.lastNameLayout.error =
                        error?.getErrorMessageWithPath("lastName")?.takeIf { it.isNotEmpty() }
                    binding.companyNameLayout.error =
                        error?.getErrorMessageWithPath("companyName")?.takeIf { it.isNotEmpty() }
                    binding.nameLayout.error =
                        error?.getErrorMessageWithPath("name")?.takeIf { it.isNotEmpty() }
                    // Phone errors are shown as a toast instead of on a field layout.
                    activity.toast(error?.getErrorMessageWithPath("phone"))
                }
            }
        }
    }
}
