/*
 * Inflates the billing info dialog and, when the binding is built, resolves its loading bar, input
 * frames, inputs, phone field and save and close buttons once. Each lookup goes through v, so a
 * layout missing any id throws from inflate. The second set of layout names reads the same stored
 * frames, so the dialog's helpers can use either spelling without a second lookup.
 */
package ro.cyvivan.androidapp.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.viewbinding.ViewBinding
import com.google.android.material.textfield.TextInputLayout
import ro.cyvivan.androidapp.R

/**
 * Binding of dialog_billing_info (BillingInfoDialog): the company's billing fields, each in its
 * frame (which the dialog's helpers name two ways: firstNameLayout and firstNameInputLayout are
 * one frame), the phone, the loading bar, save and close.
 */
class DialogBillingInfoBinding private constructor(private val rootView: LinearLayout) : ViewBinding {
    private fun <T : View> v(id: Int): T = rootView.findViewById(id)
        ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))

    val googleProgressBar: ProgressBar = v(R.id.google_progress_bar)
    val identifierLayout: TextInputLayout = v(R.id.identifier_layout)
    val identifierInput: EditText = v(R.id.identifier_input)
    val companyNameLayout: TextInputLayout = v(R.id.company_name_layout)
    val employerNameInput: AutoCompleteTextView = v(R.id.employer_name_input)
    val nameLayout: TextInputLayout = v(R.id.name_layout)
    val nameInput: EditText = v(R.id.name_input)
    /**
     * registrationNumberInput and phoneInput have no TextInputLayout field here; only the inputs
     * themselves are bound.
     */
    val registrationNumberInput: EditText = v(R.id.registration_number_input)
    val locationLayout: TextInputLayout = v(R.id.location_layout)
    val addressInput: AutoCompleteTextView = v(R.id.address_input)
    val firstNameLayout: TextInputLayout = v(R.id.first_name_layout)
    val firstNameInput: EditText = v(R.id.first_name_input)
    val lastNameLayout: TextInputLayout = v(R.id.last_name_layout)
    val lastNameInput: EditText = v(R.id.last_name_input)
    val phoneInput: EditText = v(R.id.phone_input)
    /**
     * save and close are typed as View, so only View members such as setOnClickListener are
     * available without a cast.
     */
    val save: View = v(R.id.btn_save)
    val close: View = v(R.id.close)

    /**
     * Each alias is a getter that returns the same object as its pair, so identifierInputLayout
     * === identifierLayout. An error set through either name shows on the one frame.
     */
    val identifierInputLayout get() = identifierLayout
    val companyNameInputLayout get() = companyNameLayout
    val nameInputLayout get() = nameLayout
    val firstNameInputLayout get() = firstNameLayout
    val lastNameInputLayout get() = lastNameLayout

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) =
            DialogBillingInfoBinding(inflater.inflate(R.layout.dialog_billing_info, null, false) as LinearLayout)
    }
}
