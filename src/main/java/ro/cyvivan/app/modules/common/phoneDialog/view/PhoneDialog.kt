package ro.cyvivan.app.modules.common.phoneDialog.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.ItemActivationServiceBinding
import ro.cyvivan.app.components.extensions.setSafeOnClickListener
import ro.cyvivan.app.components.extensions.setVisible
import ro.cyvivan.app.components.view.PhoneNumberView
import ro.cyvivan.app.components.view.PinView
import ro.cyvivan.app.entity.openapi.PhoneCompatibilityHelper
import ro.cyvivan.app.modules.common.phoneDialog.viewModel.PhoneDialogViewModel
import ro.cyvivan.app.modules.common.phoneDialog.viewModel.PhoneNumberSubmitCoroutine
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiMessageResult
import ro.cyvivan.components.network.api.EmptyApiResult

/**
 * Sets the user's phone number in two steps: the number is sent to be verified
 * (POST v1/user-phone/verify, which sends a code to it), then the code received is confirmed
 * (POST v1/user-phone/confirm). The account's number (GET v2/user/phone-number) fills the field.
 * A confirmed number goes to [onPhoneSet]; the close button runs [onClose] and dismisses
 * (PhoneDialogActionHandler). The view model is the activity's (PhoneDialogStoreProvider).
 */
class PhoneDialog(
    val activity: AppCompatActivity,
    val onPhoneSet: (PhoneCompatibilityHelper) -> Any?,
    @JvmField val onClose: () -> Any?
) : AppCompatDialog(activity) {

    val viewModel: PhoneDialogViewModel by ViewModelLazy(
        PhoneDialogViewModel::class,
        PhoneDialogStoreProvider(activity, 0) as () -> ViewModelStore,
        PhoneDialogFactoryProvider(activity) as () -> ViewModelProvider.Factory,
        PhoneDialogStoreProvider(activity, 1) as () -> CreationExtras
    )

    /** Variant 1: the dialog's frame, close button, number step, number, code, body, message and button. */
    lateinit var binding: ItemActivationServiceBinding

    private val phoneNumberView get() = binding.editIcon as PhoneNumberView
    private val pinView get() = binding.title as PinView
    private val confirmButton get() = binding.details as MaterialButton

    /** True once a code was sent: the button then confirms the code. */
    private var codeSent = false

    private lateinit var phoneNumberObserver: Observer<Any?>
    private lateinit var resultObserver: Observer<Any?>
    private lateinit var stateObserver: Observer<Any?>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_phone, null, false)
        binding = ItemActivationServiceBinding(
            view as FrameLayout,
            view.findViewById<ImageButton>(R.id.phone_close)!!,
            view.findViewById<LinearLayout>(R.id.phone_code_step)!!,
            view.findViewById<PhoneNumberView>(R.id.phone_number_view)!!,
            view.findViewById<PinView>(R.id.phone_code)!!,
            view.findViewById<ConstraintLayout>(R.id.phone_content)!!,
            view.findViewById<TextView>(R.id.phone_message)!!,
            view.findViewById<MaterialButton>(R.id.phone_confirm)!!
        )
        setContentView(view)
        setTitle(R.string.phone_dialog_title)
        binding.showMore.setSafeOnClickListener { PhoneDialogActionHandler(this, 1).invoke() }
        confirmButton.setSafeOnClickListener { if (codeSent) PhoneDialogActionHandler(this, 0).invoke() else sendCode() }
        showStep(false)
        // The view model outlives a dialog: one opened again starts at the number, not at the last one's code or result.
        viewModel.resultLive.value = null
        viewModel.stateLive.value = null

        viewModel.phoneNumberLive.observe(activity, Observer<Any?> { result ->
            if (result is ApiMessageResult && !codeSent) phoneNumberView.setPhoneNumber(result.data as String? ?: "")
        }.also { phoneNumberObserver = it })
        viewModel.resultLive.observe(activity, Observer<Any?> { result ->
            confirmButton.isEnabled = result !is EmptyApiResult
            when (result) {
                is ApiMessageResult -> showStep(true)
                is ApiErrorResult -> phoneNumberView.setError(
                    result.error?.firstErrorMessage ?: context.getString(R.string.msg_error_generic_later))
            }
        }.also { resultObserver = it })
        viewModel.stateLive.observe(activity, Observer<Any?> { result ->
            confirmButton.isEnabled = result !is EmptyApiResult
            when (result) {
                is ApiMessageResult -> {
                    onPhoneSet(phone(viewModel.countryCode))
                    dismiss()
                }
                is ApiErrorResult -> binding.description.text =
                    result.error?.firstErrorMessage ?: context.getString(R.string.msg_error_generic_later)
            }
        }.also { stateObserver = it })
        if (!viewModel.isLoaded) {
            viewModel.isLoaded = true
            launch(1)
        }
    }

    override fun onStart() {
        super.onStart()
        viewModel.phoneNumberLive.observe(activity, phoneNumberObserver)
        viewModel.resultLive.observe(activity, resultObserver)
        viewModel.stateLive.observe(activity, stateObserver)
    }

    override fun onStop() {
        viewModel.phoneNumberLive.removeObserver(phoneNumberObserver)
        viewModel.resultLive.removeObserver(resultObserver)
        viewModel.stateLive.removeObserver(stateObserver)
        super.onStop()
    }

    /** Sends the typed number (kept as the view model's countryCode, the number its verify call posts). */
    private fun sendCode() {
        val number = phoneNumberView.getPhoneNumber().filter { it == '+' || it.isDigit() }
        if (number.length < 8) {
            phoneNumberView.setError(context.getString(R.string.msg_cmp_phone_requested))
            return
        }
        phoneNumberView.clearError()
        viewModel.countryCode = number
        launch(2)
    }

    /** Confirms the typed code (kept as the view model's phoneNumber, the code its confirm call posts). */
    fun confirm() {
        viewModel.phoneNumber = pinView.text?.toString()?.trim().orEmpty()
        launch(0)
    }

    private fun launch(kind: Int) {
        viewModel.viewModelScope.launch(Dispatchers.IO) { PhoneNumberSubmitCoroutine(kind, viewModel)() }
    }

    /** The number step, or the code step with the message that a code was sent to the number. */
    private fun showStep(code: Boolean) {
        codeSent = code
        phoneNumberView.setVisible(!code)
        binding.subtitle.setVisible(code)
        binding.description.text = if (code) context.getString(R.string.phone_dialog_code_sent, viewModel.countryCode)
        else context.getString(R.string.phone_dialog_enter_number)
        confirmButton.setText(if (code) R.string.phone_dialog_confirm else R.string.phone_dialog_send_code)
    }

    companion object {
        private const val DEFAULT_COUNTRY_CODE = "+40"

        /** The number split as the callers store it; numbers without a country code are the default country's. */
        fun phone(number: String): PhoneCompatibilityHelper {
            val full = if (number.startsWith("+")) number else DEFAULT_COUNTRY_CODE + number.trimStart('0')
            val national = full.removePrefix(DEFAULT_COUNTRY_CODE)
            return if (national != full) PhoneCompatibilityHelper(national, DEFAULT_COUNTRY_CODE, full, "RO", "Romania")
            else PhoneCompatibilityHelper(full, "", full, "", "")
        }
    }
}
