/*
 * Shows a bottom-sheet dialog in one of two forms, chosen by the constructor that ran: a
 * billing-details form backed by CheckoutOrderViewModel, or a profile-claim dialog backed by
 * ClaimViewModel. Each constructor fixes mode, stores the activity and two untyped payloads, and
 * prepares a ViewModelLazy scoped to the activity's ViewModelStore. onCreate then inflates that
 * mode's layout, builds its binding by hand from required child views, fills in the fields and
 * wires the listeners. The listeners get this dialog plus an integer code that picks the action.
 * In claim mode, setUiElementListeners also starts observing the view model once the binding
 * exists.
 */
package ro.cyvivan.app.modules.common.checkout.view

import android.os.Bundle
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.net.PlacesClient
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.ItemActivationServiceBinding
import ro.cyvivan.androidapp.databinding.InputFormBinding
import ro.cyvivan.app.components.extensions.onTextChanged
import ro.cyvivan.app.components.extensions.onTextChangedDelayed
import ro.cyvivan.app.components.extensions.setSafeOnClickListener
import ro.cyvivan.app.components.ui.adapter.FilterableAdapter
import ro.cyvivan.app.components.ui.adapter.PlacesAutoCompleteAdapter
import ro.cyvivan.app.entity.filterable.FilterableStringEntity
import ro.cyvivan.app.entity.openapi.UserOrderData
import ro.cyvivan.app.modules.candidate.cvworth.ui.DropdownItemClickListener
import ro.cyvivan.app.modules.common.checkout.viewmodel.CheckoutOrderViewModel
import ro.cyvivan.app.modules.common.settings.view.ui.CheckedChangeHandler
import ro.cyvivan.app.modules.company.myPremium.view.FunctionObserver
import ro.cyvivan.app.modules.company.profile.claim.view.ClaimDialogListener
import ro.cyvivan.app.modules.company.profile.claim.view.ClaimFactoryGetter
import ro.cyvivan.app.modules.company.profile.claim.viewmodel.ClaimViewModel
import ro.cyvivan.app.modules.company.profile.view.ProfileActionCallback
import ro.cyvivan.stubs.places.StandInPlaces

/**
 * All state comes from the constructors, but the lateinit bindings and adapters are assigned only
 * in onCreate. Only the ones for the active mode are ever set.
 */
class CheckoutBottomSheet : BottomSheetDialog {

    // 0: billing info form, any other value: claim profile dialog
    val mode: Int

    /**
     * Reading viewModel.value creates or fetches the model on first access. The cast succeeds only
     * in mode 0, where the lazy was built for CheckoutOrderViewModel.
     */
    val checkoutViewModel: CheckoutOrderViewModel
        get() = viewModel.value as CheckoutOrderViewModel

    /**
     * Only valid in claim mode; in billing mode the cast fails because viewModel was built for
     * CheckoutOrderViewModel.
     */
    val claimViewModel: ClaimViewModel
        get() = viewModel.value as ClaimViewModel

    /**
     * Claim-mode constructor. It is the only one that stores callBack, so callBack stays null
     * after the billing constructor.
     */
    constructor(
        activity: AppCompatActivity,
        companyName: String,
        workplaceSlug: String,
        callBack: ProfileActionCallback
    ) : super(activity) {
        // onCreate sends every non-zero value to the claim branch. 1 is the only such value set
        // here.
        mode = 1
        this.activity = activity
        this.userData = companyName
        this.callbacks = workplaceSlug
        this.callBack = callBack
        // Nothing is created until a view model getter is read. Because the store comes from the
        // activity, the model outlives this dialog, and reopening the dialog on the same activity
        // reuses the same instance.
        viewModel = ViewModelLazy(
            ClaimViewModel::class,
            {
                activity.viewModelStore
            },
            ClaimFactoryGetter(activity) as () -> ViewModelProvider.Factory,
            {
                activity.defaultViewModelCreationExtras
            })

    }

    /**
     * Billing-mode constructor. data may be null, and onCreate then seeds the view model with an
     * empty UserOrderData.
     */
    constructor(
        activity: AppCompatActivity,
        data: UserOrderData?,
        success: CheckoutClickHandler
    ) : super(activity) {
        mode = 0
        this.activity = activity
        this.userData = data
        this.callbacks = success
        // Same activity-scoped lazy setup as the claim constructor, but with a different factory.
        viewModel = ViewModelLazy(
            CheckoutOrderViewModel::class,
            {
                activity.viewModelStore
            },
            AppCompatViewModelFactory(activity) as () -> ViewModelProvider.Factory,
            {
                activity.defaultViewModelCreationExtras
            })
    }

    /**
     * Each secondary constructor assigns these vals, since the class has no primary constructor to
     * do it.
     */
    val viewModel: ViewModelLazy<*>
    val activity: AppCompatActivity

    // Order data in billing mode, company name in claim mode
    val userData : Any?

    // Success callback in billing mode, workplace slug in claim mode
    val callbacks : Any?
    var callBack: ProfileActionCallback? = null
    /**
     * Assigned only in mode 0. Reading it in claim mode throws
     * UninitializedPropertyAccessException.
     */
    lateinit var billingBinding: InputFormBinding
    /**
     * Assigned only in the claim branch of onCreate.
     */
    lateinit var claimBinding: ItemActivationServiceBinding
    /**
     * Created in mode 0 only, after Places has been initialized.
     */
    lateinit var placesClient: PlacesClient

    /**
     * Suggestion source for the location field in billing mode.
     */
    lateinit var placesAutoCompleteAdapter: PlacesAutoCompleteAdapter
    /**
     * Title suggestions for the claim dialog. It must exist before setUiElementListeners attaches
     * it.
     */
    lateinit var titleSuggestionsAdapter: FilterableAdapter<FilterableStringEntity>


    /**
     * Both branches call super.onCreate before setContentView. In claim mode the userData cast
     * runs first, so a payload that is not a String fails with ClassCastException before the
     * dialog is set up.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        // mode 0 builds the billing form; any other value builds the claim dialog.
        when(mode){
            0->{
                super.onCreate(savedInstanceState)
                val view = layoutInflater.inflate(R.layout.layout_user_billing_info, null, false)
                // Each required view is looked up by id. A missing one throws NullPointerException
                // naming the resource, so a layout that drops an id fails as soon as the dialog
                // opens.
                val actvLocation = ViewBindings.findChildViewById<AutoCompleteTextView>(view, R.id.actv_location)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.actv_location))
                val btnSave = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btn_save)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.btn_save))
                val close = ViewBindings.findChildViewById<ImageButton>(view, R.id.close)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.close))
                val etEmail = ViewBindings.findChildViewById<TextInputEditText>(view, R.id.et_email)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.et_email))
                val etFirstName = ViewBindings.findChildViewById<TextInputEditText>(view, R.id.et_first_name)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.et_first_name))
                val etLastName = ViewBindings.findChildViewById<TextInputEditText>(view, R.id.et_last_name)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.et_last_name))
                val tilEmail = ViewBindings.findChildViewById<TextInputLayout>(view, R.id.til_email)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.til_email))
                val tilFirstName = ViewBindings.findChildViewById<TextInputLayout>(view, R.id.til_first_name)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.til_first_name))
                val tilLastName = ViewBindings.findChildViewById<TextInputLayout>(view, R.id.til_last_name)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.til_last_name))
                val tilLocation = ViewBindings.findChildViewById<TextInputLayout>(view, R.id.til_location)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.til_location))
                // The binding's property names do not follow these ids. Below, firstField holds
                // the email, secondField the first name, thirdField the last name and dropdown the
                // address.
                billingBinding = InputFormBinding(
                    view as ConstraintLayout, actvLocation, btnSave, close, etEmail,
                    etFirstName, etLastName, tilEmail, tilFirstName, tilLastName, tilLocation
                )
                setContentView(billingBinding.root)

                // A null payload becomes a fresh UserOrderData, so the orderData field reads below
                // never see a null object. This must run before the setText calls that read it.
                checkoutViewModel.orderData = userData as UserOrderData? ?: UserOrderData()

                // Places must be initialized before createClient is called, which is why this call
                // comes first.
                Places.initializeWithNewPlacesApiEnabled(
                    activity,
                    "YOUR_PLACES_API_KEY")
                // Places' own client, or the stand-in of stubs/places when the manifest asks for it.
                placesClient = StandInPlaces.createClient(activity)

                // The fields are filled before their text listeners are attached, so restoring
                // saved values does not fire codes 1 to 3. setText with false on the address skips
                // filtering, so no suggestion list opens on load. CheckoutFieldListener codes run
                // from 0 to 5 across the two buttons and four inputs.
                billingBinding.clearButton.setSafeOnClickListener(CheckoutFieldListener(this, 0))
                (billingBinding.secondField as TextInputEditText).setText(checkoutViewModel.orderData.firstName)
                (billingBinding.thirdField as TextInputEditText).setText(checkoutViewModel.orderData.lastName)
                (billingBinding.firstField as TextInputEditText).setText(checkoutViewModel.orderData.email)
                (billingBinding.dropdown as AutoCompleteTextView).setText(checkoutViewModel.orderData.address, false)
                (billingBinding.secondField as TextInputEditText).onTextChanged(CheckoutFieldListener(this, 1))
                (billingBinding.thirdField as TextInputEditText).onTextChanged(CheckoutFieldListener(this, 2))
                (billingBinding.firstField as TextInputEditText).onTextChanged(CheckoutFieldListener(this, 3))

                // Location suggestions use the platform's simple spinner dropdown row layout.
                placesAutoCompleteAdapter = PlacesAutoCompleteAdapter(activity, android.R.layout.simple_spinner_dropdown_item)
                val location = billingBinding.dropdown as AutoCompleteTextView
                location.setAdapter(placesAutoCompleteAdapter)
                val onLocationTyped = CheckoutFieldListener(this, 4)
                // Location typing reaches code 4 through onTextChangedDelayed, while the three
                // text fields use onTextChanged.
                location.onTextChangedDelayed { onLocationTyped(it) }
                // Picking a suggestion goes to DropdownItemClickListener with the field, this
                // dialog and code 8.
                location.setOnItemClickListener(DropdownItemClickListener(location, this, 8))
                // label gets code 5 and clearButton gets code 0, both through
                // setSafeOnClickListener.
                billingBinding.label.setSafeOnClickListener(CheckoutFieldListener(this, 5))
            }
            else->{
                // The company name is needed for the texts below. The cast comes before any view
                // is inflated.
                val companyName = userData as String
                super.onCreate(savedInstanceState)
                val view = layoutInflater.inflate(R.layout.dialog_claim_profile, null, false)
                val actvExp = ViewBindings.findChildViewById<MaterialAutoCompleteTextView>(view, R.id.actv_exp)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.actv_exp))
                val btnConfirm = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btn_confirm)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.btn_confirm))
                val cbConfirm = ViewBindings.findChildViewById<AppCompatCheckBox>(view, R.id.cb_confirm)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.cb_confirm))
                val divider = ViewBindings.findChildViewById<View>(view, R.id.divider)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.divider))
                val exit = ViewBindings.findChildViewById<ImageView>(view, R.id.exit)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.exit))
                // intro_message is only checked for presence; the binding does not take it.
                ViewBindings.findChildViewById<TextView>(view, R.id.intro_message)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.intro_message))
                val tilExp = ViewBindings.findChildViewById<TextInputLayout>(view, R.id.til_exp)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.til_exp))
                val title = ViewBindings.findChildViewById<TextView>(view, R.id.title)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.title))
                // The binding takes the root plus seven views. Later code reads showMore as the
                // checkbox and logo as the autocomplete field.
                claimBinding = ItemActivationServiceBinding(
                    view as ConstraintLayout, actvExp, btnConfirm, cbConfirm, divider, exit, tilExp, title
                )
                setContentView(claimBinding.root)

                // String.replace swaps every {{company}} in each resource. For example, "Claim
                // {{company}}" with the name X becomes "Claim X".
                claimBinding.description.text = activity.getString(R.string.claim_profile_modal_title).replace("{{company}}", companyName)
                (claimBinding.showMore as AppCompatCheckBox).text = activity.getString(R.string.claim_profile_modal_confirmation).replace("{{company}}", companyName)

                // Created here because setUiElementListeners attaches it, and reading it before
                // assignment would throw.
                titleSuggestionsAdapter = FilterableAdapter(activity)
                // Must run after claimBinding and titleSuggestionsAdapter are assigned.
                setUiElementListeners()

            }
        }
    }


    /**
     * Wires the claim dialog's inputs and its view model outputs. It reads claimViewModel, so the
     * first call creates or fetches the activity-scoped ClaimViewModel.
     */
    private fun setUiElementListeners() {
        claimBinding.run {
            // editIcon gets ClaimDialogListener code 0 and details gets code 1. The checkbox
            // reports changes through CheckedChangeHandler with code 5.
            editIcon.setSafeOnClickListener(ClaimDialogListener(this@CheckoutBottomSheet, 0))
            details.setSafeOnClickListener(ClaimDialogListener(this@CheckoutBottomSheet, 1))
            (showMore as AppCompatCheckBox).setOnCheckedChangeListener(
                CheckedChangeHandler(5, showMore, this@CheckoutBottomSheet)
            )
            (logo as MaterialAutoCompleteTextView).setAdapter(titleSuggestionsAdapter)
            // Typed title text goes to code 2 through the delayed text hook. Picking a suggestion
            // goes to an item listener with code 8.
            val onTitleTyped = ClaimDialogListener(this@CheckoutBottomSheet, 2)
            (logo as MaterialAutoCompleteTextView).onTextChangedDelayed { onTitleTyped(it) }
            (logo as MaterialAutoCompleteTextView).setOnItemClickListener(com.stripe.android.view.ItemClickListeners(this@CheckoutBottomSheet, 8))

            // The dialog itself is the lifecycle owner, so these observers follow the dialog
            // rather than the activity. Errors reach ClaimDialogListener code 3, each wrapped in
            // FunctionObserver with code 1.
            claimViewModel.error.observe(
                this@CheckoutBottomSheet,
                FunctionObserver(ClaimDialogListener(this@CheckoutBottomSheet, 3), 1))

            // Results reach ClaimDialogListener code 4, wrapped the same way as the error
            // observer.
            claimViewModel.result.observe(
                this@CheckoutBottomSheet,
                FunctionObserver(ClaimDialogListener(this@CheckoutBottomSheet, 4), 1))
        }
    }
}
