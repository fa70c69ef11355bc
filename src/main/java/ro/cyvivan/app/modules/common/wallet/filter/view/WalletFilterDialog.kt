/*
 * A bottom sheet for editing the OrderTransactionFilter used by the wallet's transaction list.
 * onCreate inflates and binds the layout, then fills the owner and service type dropdowns. It
 * shows or hides their containers according to accountType, and wires the close, date and confirm
 * views to FilterClickListener kinds 0 to 3. OwnerServiceItemClickListener changes the filter
 * object in place, and FilterClickListener hands it to onSuccess on confirm. binding exists only
 * after onCreate, so showDatePicker and the listeners must not run before the dialog is created.
 */
package ro.cyvivan.app.modules.common.wallet.filter.view

import android.content.Context
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.ImageButton

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBindings

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import java.util.Calendar

import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.RecyclerScreenBinding
import ro.cyvivan.app.components.extensions.hide
import ro.cyvivan.app.components.extensions.setSafeOnClickListener
import ro.cyvivan.app.components.extensions.show
import ro.cyvivan.app.components.helpers.DatePickerHelper
import ro.cyvivan.app.components.util.date.DateUtil
import ro.cyvivan.app.entity.company.GeneralData
import ro.cyvivan.app.entity.openapi.OrderTransactionFilter
import ro.cyvivan.app.modules.candidate.editCv.view.DatePickedListener
import ro.cyvivan.app.modules.candidate.editCv.viewmodel.CallbackDispatcher
import ro.cyvivan.app.modules.common.wallet.view.WalletActionHandler

/**
 * When filter is null, dropdown picks are not recorded, and confirming hands onSuccess a new empty
 * filter. Only accountType values 4 and 5 change which containers are shown and which filter field
 * an owner pick writes.
 */
class WalletFilterDialog(
    val activity: AppCompatActivity,
    val filter: OrderTransactionFilter?,
    val accountType: Int?,
    val owners: ArrayList<String>,
    val serviceTypes: ArrayList<String>,
    val onSuccess: WalletActionHandler
) : BottomSheetDialog(activity) {

    /**
     * Assigned inside the binding block of onCreate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: RecyclerScreenBinding

    /**
     * Preselects the given date, parsed with the yyyy-MM-dd pattern, or the current moment when
     * dateString is null or empty. FilterClickListener passes "start" with fromDate and "end" with
     * toDate as tag.
     */
    fun showDatePicker(dateString: String?, tag: String) {
        // MaterialDatePicker selections are UTC milliseconds, so building the calendar in UTC
        // keeps the preselected day from shifting by the device's offset.
        val calendar = Calendar.getInstance(DatePickerHelper.timeZoneUTC)
        if(!dateString.isNullOrEmpty()) {
            calendar.time = DateUtil.formatStringAsDate(dateString, "yyyy-MM-dd")
        }

        val date = calendar.timeInMillis
        val constraintsBuilderRange = CalendarConstraints.Builder()

        // Days after today are disabled, so neither bound can be set in the future.
        constraintsBuilderRange.setValidator(DateValidatorPointBackward.now())

        val builder = MaterialDatePicker.Builder.datePicker()
            .setCalendarConstraints(constraintsBuilderRange.build())
            .setSelection(date)

        val picker = builder.build()

        // The calendar, tag and this dialog go to CallbackDispatcher, which is registered only as
        // the positive button listener, so cancelling the picker triggers none of it.
        val callback = CallbackDispatcher(calendar, 17, tag, this)

        picker.addOnPositiveButtonClickListener(DatePickedListener(callback, 6))

        picker.show(activity.supportFragmentManager,"DatePicker")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inflater = layoutInflater
        val view = inflater.inflate(R.layout.layout_wallet_filter, null, false)

        // Looks up every required view; yields the id of the first missing one, or null once bound
        val missingId: Int? = run bind@{
            val actvOwner = ViewBindings.findChildViewById<AutoCompleteTextView>(view, R.id.actv_owner)
                ?: return@bind R.id.actv_owner
            val actvServiceType = ViewBindings.findChildViewById<AutoCompleteTextView>(view, R.id.actv_service_type)
                ?: return@bind R.id.actv_service_type
            val btnConfirm = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btn_confirm)
                ?: return@bind R.id.btn_confirm
            val close = ViewBindings.findChildViewById<ImageButton>(view, R.id.close)
                ?: return@bind R.id.close
            val etFromDate = ViewBindings.findChildViewById<TextInputEditText>(view, R.id.et_from_date)
                ?: return@bind R.id.et_from_date
            val etToDate = ViewBindings.findChildViewById<TextInputEditText>(view, R.id.et_to_date)
                ?: return@bind R.id.et_to_date
            // The guideline and the two date layouts are only checked for presence and are not
            // passed to the binding.
            ViewBindings.findChildViewById<Guideline>(view, R.id.guideline)
                ?: return@bind R.id.guideline
            val ownerContainer = ViewBindings.findChildViewById<TextInputLayout>(view, R.id.owner_container)
                ?: return@bind R.id.owner_container
            val serviceTypeContainer = ViewBindings.findChildViewById<TextInputLayout>(view, R.id.service_type_container)
                ?: return@bind R.id.service_type_container
            ViewBindings.findChildViewById<TextInputLayout>(view, R.id.til_from_date)
                ?: return@bind R.id.til_from_date
            ViewBindings.findChildViewById<TextInputLayout>(view, R.id.til_to_date)
                ?: return@bind R.id.til_to_date
            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            binding = RecyclerScreenBinding(view as ConstraintLayout, actvOwner, actvServiceType, btnConfirm, close,
                etFromDate, etToDate, ownerContainer, serviceTypeContainer, 6)
            null
        }
        if (missingId != null) {
            // Fails at creation with the full resource name of the first missing view, before any
            // listener can touch a half-built binding.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }

        setContentView(binding.root as ConstraintLayout)
        val ctx: Context = activity
        // Owner names are shown as plain strings, which is why the item listener for this field
        // uses mode 0.
        val ownerAdapter = ArrayAdapter(ctx, android.R.layout.simple_spinner_dropdown_item, owners)
        (binding.actvOwner as AutoCompleteTextView).setAdapter(ownerAdapter)
        val actvOwner = binding.actvOwner as AutoCompleteTextView
        actvOwner.setOnTouchListener(DropdownTouchListener(this, actvOwner, 0))
        actvOwner.onItemClickListener = OwnerServiceItemClickListener(actvOwner, this, 0)

        // Each known service type code becomes a GeneralData with the code as id and a localized
        // label as name. Unknown codes are dropped, so ["unlock", "other"] yields one item, and a
        // code listed twice appears twice. The adapter displays each item's toString(), and mode 1
        // of the item listener reads the id back.
        val serviceTypesData = arrayListOf<GeneralData>()
        for(serviceType in serviceTypes) {
            when(serviceType) {
                "job_activation" -> {
                    serviceTypesData.add(
                        GeneralData(
                            id = "job_activation",
                            name = ctx.getString(R.string.wallet_transactions_serviceType_job_activation)
                        )
                    )
                }
                "unlock" -> {
                    serviceTypesData.add(
                        GeneralData(
                            id = "unlock",
                            name = ctx.getString(R.string.wallet_transactions_serviceType_unlock)
                        )
                    )
                }
                "employer_branding" -> {
                    serviceTypesData.add(
                        GeneralData(
                            id = "employer_branding",
                            name = ctx.getString(R.string.wallet_transactions_serviceType_employer_branding)
                        )
                    )
                }
                "subscription" -> {
                    serviceTypesData.add(
                        GeneralData(
                            id = "subscription",
                            name = ctx.getString(R.string.wallet_transactions_serviceType_subscription)
                        )
                    )
                }
                "acquisition" -> {
                    serviceTypesData.add(
                        GeneralData(
                            id = "acquisition",
                            name = ctx.getString(R.string.wallet_transactions_serviceType_acquisition)
                        )
                    )
                }
            }
        }
        val serviceTypeAdapter = ArrayAdapter(ctx, android.R.layout.simple_spinner_dropdown_item, serviceTypesData)
        (binding.actvServiceType as AutoCompleteTextView).setAdapter(serviceTypeAdapter)
        val actvServiceType = binding.actvServiceType as AutoCompleteTextView
        actvServiceType.setOnTouchListener(DropdownTouchListener(this, actvServiceType, 1))
        actvServiceType.onItemClickListener = OwnerServiceItemClickListener(actvServiceType, this, 1)

        (binding.etFromDate as TextInputEditText).setText(filter?.fromDate ?: "")
        (binding.etToDate as TextInputEditText).setText(filter?.toDate ?: "")

        // Types 5 and 4 both reveal the container cast from binding.listView, each with its own
        // hint. Type 5 hides the one from binding.fab and type 4 shows it. Any other or null type
        // leaves both as the layout inflated them.
        when (accountType) {
            5 -> {
                val ownerContainer = binding.listView as TextInputLayout
                ownerContainer.show()
                ownerContainer.hint = ctx.getString(R.string.global_label_select_account)
                (binding.fab as TextInputLayout).hide()
            }
            4 -> {
                val ownerContainer = binding.listView as TextInputLayout
                ownerContainer.show()
                ownerContainer.hint = ctx.getString(R.string.global_label_transaction_owner)
                (binding.fab as TextInputLayout).show()
            }
        }

        (binding.close as ImageButton).setSafeOnClickListener(FilterClickListener(this, 0))
        (binding.etFromDate as TextInputEditText).setSafeOnClickListener(FilterClickListener(this, 1))
        (binding.etToDate as TextInputEditText).setSafeOnClickListener(FilterClickListener(this, 2))
        (binding.btnConfirm as MaterialButton).setSafeOnClickListener(FilterClickListener(this, 3))
    }
}
