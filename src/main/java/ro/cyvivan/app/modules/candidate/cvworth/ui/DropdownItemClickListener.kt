/*
 * Applies a choice from an autocomplete dropdown to the screen that the integer mode selects,
 * writing the chosen place name or language into that screen's view model or order data. Each
 * branch casts the two stored callbacks to the pair of types its mode expects, so target and
 * anchor swap roles between branches, and a mismatched mode fails at the first cast. Each branch
 * checks the picked value before writing it: whether it changed, is non-blank, or is not yet
 * present.
 */
package ro.cyvivan.app.modules.candidate.cvworth.ui

import android.view.KeyEvent
import android.view.View
import android.widget.AdapterView
import android.widget.AutoCompleteTextView
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.android.material.textfield.TextInputLayout
import ro.cyvivan.app.entity.Place
import ro.cyvivan.app.entity.candidate.SpokenLanguage
import ro.cyvivan.app.entity.openapi.SpokenLanguageLevel
import ro.cyvivan.app.entity.openapi.SpokenLanguageRead
import ro.cyvivan.app.modules.BaseNavActivity
import ro.cyvivan.app.modules.common.checkout.view.CheckoutBottomSheet
import ro.cyvivan.app.modules.company.billingInfo.view.BillingInfoDialog
import ro.cyvivan.app.modules.company.resumeListFilter.view.SpokenLanguagesFilterActivity

/**
 * Multi-purpose dropdown item click listener used across the app; the mode picks the screen. Only
 * the CV worth's city (0), the checkout order sheet's address (8), the billing data's address (10) and the spoken language filter's mode (any mode not listed: it adds the
 * language to SpokenLanguagesFilterActivity) are built; the others (1-7, 9) wait in src/pending
 * (same path).
 */
class DropdownItemClickListener(
    target: KeyEvent.Callback,
    anchor: KeyEvent.Callback,
    mode: Int,
) : AdapterView.OnItemClickListener {

    /**
     * Views and activities both implement KeyEvent.Callback, so either can sit in target or anchor
     * until a branch casts it.
     */
    private val mode = mode
    private val target = target
    private val anchor = anchor

    /**
     * Supplies the activity as target and the field as anchor, the order that mode 0 and the
     * default branch cast to. Modes 8 and 10 cast target to the text field, so they need the
     * primary constructor with the roles swapped.
     */
    constructor(
        view: MaterialAutoCompleteTextView,
        context: BaseNavActivity,
        mode: Int,
    ) : this(
        target = context,
        anchor = view,
        mode = mode,
    )

    override fun onItemClick(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long,
    ) {
        val mode = this.mode
        when (mode) {
            0 -> {
                // Mode 0: CvWorth — location field
                val cvWorthActivity = target as CvWorthActivity
                val autoComplete = anchor as MaterialAutoCompleteTextView
                val viewModel = cvWorthActivity.viewModel
                val adapter = autoComplete.adapter
                val item = adapter.getItem(position) as Place
                val missingFields = viewModel.missingFields
                val name = item.name
                val value = viewModel.location.value
                // Choosing the name already shown changes nothing. A new name also drops the
                // "location" entry from missingFields before it is posted.
                if (name != value) {
                    if (missingFields.contains("location")) {
                        missingFields.remove("location")
                    }
                    // postValue hands the update to the main thread later, so location.value still
                    // returns the previous name right after this call.
                    viewModel.location.postValue(item.name)
                }
            }

            8 -> {
                // Mode 8: CheckoutBottomSheet — address field
                val autoComplete = target as AutoCompleteTextView
                val bottomSheet = anchor as CheckoutBottomSheet
                val adapter = autoComplete.adapter
                val item = adapter.getItem(position) as Place
                val address = item.name
                // A null or blank address changes nothing, so the error on the seventh field stays
                // until a usable address is picked.
                if (address != null && !address.isBlank()) {
                    (bottomSheet.billingBinding.seventhField as TextInputLayout).setError(null)
                    bottomSheet.checkoutViewModel.orderData.address = address
                }
            }

            10 -> {
                // Mode 10: BillingInfoDialog — company location field
                val autoComplete = target as AutoCompleteTextView
                val dialog = anchor as BillingInfoDialog
                val adapter = autoComplete.adapter
                val item = adapter.getItem(position) as Place
                val locationName = item.name
                if (locationName != null && !locationName.isBlank()) {
                    val viewModel = dialog.viewModel
                    viewModel.company.locationName = locationName
                }
            }

            else -> {
                // Default: SpokenLanguagesFilterActivity — language results
                val filterActivity = target as SpokenLanguagesFilterActivity
                val languageInput = anchor as MaterialAutoCompleteTextView
                // Modes 0, 8 and 10 read from the field's own adapter; this branch reads through
                // parent's adapter and needs parent to be non-null.
                val item = parent!!.adapter.getItem(position) as SpokenLanguage
                val viewModel = filterActivity.viewModel
                val observable = viewModel.spokenLanguageReads
                // A language that hasLanguage already reports is not added again; the input is
                // still cleared below.
                if (!viewModel.hasLanguage(item.language)) {
                    // An empty LiveData starts a new list; otherwise the current list is changed
                    // in place and the same reference is posted back.
                    val currentList = observable.getValue() as ArrayList<SpokenLanguageRead>? ?: ArrayList()
                    currentList.add(
                        SpokenLanguageRead(
                            item.language,
                            item.name,
                            level = SpokenLanguageLevel(item.level.id, item.level.name),
                        )
                    )
                    // selectedLanguages receives the original item, while the observable list gets
                    // a SpokenLanguageRead copy whose level is rebuilt from the item's level id
                    // and name.
                    viewModel.selectedLanguages.add(item)
                    observable.postValue(currentList)
                }
                languageInput.text.clear()
            }
        }
    }
}
