/*
 * Handles the claim dialog's events, with the kind fixed at construction choosing the branch. Kind
 * 0 dismisses the dialog, 1 validates and submits the claim, 2 reacts to typed title text, 3 fills
 * the title suggestion dropdown, and any other kind handles the claim result. All state lives in
 * the CheckoutBottomSheet: claimBinding, claimViewModel, titleSuggestionsAdapter and the callback
 * fields. The type of value depends on kind: it is ignored for 0 and 1, is a String for 2, and is
 * an ApiResponse otherwise.
 */
package ro.cyvivan.app.modules.company.profile.claim.view

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.lifecycle.viewModelScope

import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.android.material.textfield.TextInputLayout

import io.livekit.android.room.ApiCallSuspendLambdas

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import ro.cyvivan.app.components.extensions.toast
import ro.cyvivan.app.entity.filterable.FilterableStringEntity
import ro.cyvivan.app.modules.common.checkout.view.CheckoutBottomSheet
import ro.cyvivan.app.modules.company.profile.view.ProfileActionCallback
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiMessageResult
import ro.cyvivan.components.network.api.ApiResponse
import ro.cyvivan.components.network.api.EmptyApiResult
import ro.cyvivan.androidapp.R

/**
 * Each dialog event gets its own instance; a kind that does not match the value type makes the
 * cast in invoke throw ClassCastException.
 */
class ClaimDialogListener(
    val dialog: CheckoutBottomSheet,
    val kind: Int
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                dialog.dismiss()
            }
            1 -> {
                // Claim button click
                val binding = dialog.claimBinding
                // Submission goes ahead only when isSubmitted is true and the title field
                // (binding.logo) has text.
                if (dialog.claimViewModel.isSubmitted) {
                    if ((binding.logo as MaterialAutoCompleteTextView).text.length > 0) {
                        val viewModel = dialog.claimViewModel
                        // dialog.callbacks must hold the workplace slug as a String, or this cast
                        // throws.
                        val workplaceSlug = dialog.callbacks as String
                        val experienceOccupation =
                            (dialog.claimBinding.logo as MaterialAutoCompleteTextView).text.toString()
                        // Posting an EmptyApiResult first replaces any earlier result before the
                        // request starts.
                        viewModel.result.postValue(EmptyApiResult())
                        // The request runs on Dispatchers.IO inside viewModelScope, so it is
                        // cancelled when the view model is cleared.
                        viewModel.viewModelScope.launch(
                            Dispatchers.IO,
                            block = ApiCallSuspendLambdas(workplaceSlug, experienceOccupation, viewModel, null, 27)
                                    as suspend CoroutineScope.() -> Unit
                        )
                        // Returning here skips the error marking below.
                        return
                    }
                    // Only one error is shown at a time: an unticked checkbox marks the checkbox
                    // even if the title is also empty, and a ticked checkbox with an empty title
                    // marks the title layout.
                    if (!dialog.claimViewModel.isSubmitted) {
                        (binding.showMore as AppCompatCheckBox).error = dialog.activity.getString(R.string.required)
                    } else if ((binding.logo as MaterialAutoCompleteTextView).text.length == 0) {
                        (binding.title as TextInputLayout).error = dialog.activity.getString(R.string.required)
                    }
                } else {
                    if (!dialog.claimViewModel.isSubmitted) {
                        (binding.showMore as AppCompatCheckBox).error = dialog.activity.getString(R.string.required)
                    } else if ((binding.logo as MaterialAutoCompleteTextView).text.length == 0) {
                        (binding.title as TextInputLayout).error = dialog.activity.getString(R.string.required)
                    }
                }
            }
            2 -> {
                // Title text changed
                val titleInput = value as String
                (dialog.claimBinding.title as TextInputLayout).error = null
                val viewModel = dialog.claimViewModel
                // Skips the lookup when the text equals the stored title; a null stored title
                // never equals the String, so the lookup runs in that case.
                if (titleInput != viewModel.title.value) {
                    viewModel.viewModelScope.launch(
                        Dispatchers.IO,
                        block = ApiCallSuspendLambdas(titleInput, viewModel, null, 28) as suspend CoroutineScope.() -> Unit
                    )
                }
            }
            3 -> {
                // Title suggestions loaded
                val response = value as ApiResponse<*>
                // An EmptyApiResult leaves the dropdown untouched.
                if (response !is EmptyApiResult) {
                    if (response is ApiMessageResult) {
                        val adapter = dialog.titleSuggestionsAdapter
                        // Old suggestions are cleared first, so lists do not pile up; null data
                        // leaves the adapter empty.
                        adapter.clear()
                        val data = response.data as ArrayList<*>?
                        if (data != null) {
                            if (data.isEmpty()) {
                                // With no suggestions, the typed text is passed on with an empty
                                // occupation.
                                dialog.claimViewModel.setTitleAndOccupation(
                                    (dialog.claimBinding.logo as MaterialAutoCompleteTextView).text.toString(),
                                    ""
                                )
                            } else {
                                adapter.addAll(data as ArrayList<FilterableStringEntity>)
                            }
                        }
                        val field = dialog.claimBinding.logo as MaterialAutoCompleteTextView
                        // The dropdown is only touched while the field is still attached to a
                        // window, since the response can arrive after the dialog has closed.
                        if (field.isAttachedToWindow) {
                            field.setAdapter(null)
                            field.setAdapter(dialog.titleSuggestionsAdapter)
                            field.showDropDown()
                        }
                    } else if (response is ApiErrorResult) {
                        // On error, the adapter is dropped and the dropdown closed, so stale
                        // suggestions are not shown.
                        val field = dialog.claimBinding.logo as MaterialAutoCompleteTextView
                        if (field.isAttachedToWindow) {
                            field.setAdapter(null)
                            field.dismissDropDown()
                        }
                    }
                }
            }
            else -> {
                // Claim result callback
                val callback = dialog.callBack as ProfileActionCallback
                // Success shows a toast, reports true and dismisses the dialog; an error reports
                // false and dismisses without a toast; any other response leaves the dialog open.
                val response = value as ApiResponse<*>
                if (response is ApiMessageResult) {
                    dialog.activity.toast(
                        dialog.activity.getString(R.string.msg_succes),
                        false
                    )
                    callback.invoke(true)
                    dialog.dismiss()
                } else if (response is ApiErrorResult) {
                    callback.invoke(false)
                    dialog.dismiss()
                }
            }
        }
    }
}
