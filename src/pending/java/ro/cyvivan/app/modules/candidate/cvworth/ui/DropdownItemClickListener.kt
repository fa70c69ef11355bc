/*
 * Applies a choice from one of several autocomplete dropdowns to the screen selected by mode:
 * skills, education, experience and personal-data locations, languages, a saved credit card and a
 * company name. Each branch casts target and anchor to the pair its mode expects. Modes 1, 3, 5
 * and 6 take the activity as target, as the secondary constructor supplies, while 2, 4, 7 and 9
 * take the text field as target. The when has no else, so a mode without a branch here does
 * nothing.
 */
package ro.cyvivan.app.modules.candidate.cvworth.ui

// The remainder of DropdownItemClickListener (src/main/java): the CV worth's city (0) and the
// spoken language filter's case (other) are built there; these modes wait here.

import android.view.KeyEvent
import android.view.View
import android.widget.AdapterView
import android.widget.AutoCompleteTextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.EditNotificationSettingBinding
import ro.cyvivan.app.entity.Place
import ro.cyvivan.app.entity.candidate.Skill
import ro.cyvivan.app.entity.candidate.SpokenLanguage
import ro.cyvivan.app.entity.openapi.CreditCard
import ro.cyvivan.app.entity.openapi.OperationSkill
import ro.cyvivan.app.entity.openapi.SpokenLanguageLevel
import ro.cyvivan.app.entity.openapi.SpokenLanguageRead
import ro.cyvivan.app.modules.BaseNavActivity
import ro.cyvivan.app.modules.candidate.editCv.view.EditCvActivity
import ro.cyvivan.app.modules.candidate.editCv.view.EducationActivity
import ro.cyvivan.app.modules.candidate.editCv.view.ExperienceActivity
import ro.cyvivan.app.modules.candidate.jobApplyWizard.view.JobApplyEducationActivity
import ro.cyvivan.app.modules.candidate.jobApplyWizard.view.JobApplyLanguageListActivity
import ro.cyvivan.app.modules.candidate.jobApplyWizard.view.JobApplyPersonalDataActivity
import ro.cyvivan.app.modules.common.checkout.view.CheckoutActivity
import ro.cyvivan.app.modules.common.checkout.view.CheckoutBottomSheet
import ro.cyvivan.app.modules.company.addJob.view.CompanySelectorActivity
import ro.cyvivan.app.modules.company.billingInfo.view.BillingInfoDialog
import ro.cyvivan.app.modules.company.resumeListFilter.view.SpokenLanguagesFilterActivity
import ro.cyvivan.components.network.api.ApiResponse

/**
 * Multi-purpose dropdown item click listener used across the app.
 *
 * Mode codes and what they do:
 * 0 — CvWorth location autocomplete  → sets Place.name on CvWorthActivity
 * 1 — Skills autocomplete            → adds skill to EditCvActivity list
 * 2 — Education location field       → sets Place.name on EducationActivity
 * 3 — Experience location field      → sets Place.name on ExperienceActivity
 * 4 — JobApply education location    → same as 2
 * 5 — Language search dropdown       → adds language to JobApplyLanguageListActivity
 * 6 — Personal data location field   → sets location on JobApplyPersonalDataActivity
 * 7 — Credit card selector           → sets selected card on CheckoutActivity
 * 8 — Checkout address field         → sets address on CheckoutBottomSheet
 * 9 — Company name autocomplete      → sets selected company
 * 10 — Billing info location field    → sets location name on BillingInfoDialog
 * other — Spoken language filter      → adds language to SpokenLanguagesFilterActivity
 */
class DropdownItemClickListener(
    target: KeyEvent.Callback,
    anchor: KeyEvent.Callback,
    mode: Int,
) : AdapterView.OnItemClickListener {

    /**
     * Views and activities both implement KeyEvent.Callback, so either can be held in target or
     * anchor until a branch casts it.
     */
    private val mode = mode
    private val target = target
    private val anchor = anchor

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
        val v = this.anchor
        val s = this.target
        when (mode) {
            1 -> {
                // Mode 1: EditCvActivity — skills
                val activity = s as EditCvActivity
                val editText = v as AutoCompleteTextView

                // The current count is the size of the data list inside status's ApiResponse; a
                // null status or null data counts as zero skills.
                val apiResponse = (activity.viewModel.status.value as ApiResponse<*>?)?.data as ArrayList<*>?
                val size = apiResponse?.size ?: 0
                // The cap is 30: with 29 skills a pick is still processed, while at 30 only the
                // error toast is shown and the field is cleared.
                if (size < 30) {
                    val item = parent!!.adapter.getItem(position) as Skill
                    val viewModel = activity.viewModel
                    // status is read again for the duplicate check; each entry is cast to
                    // OperationSkill and compared with the picked Skill by id.
                    val apiResponse2 = (viewModel.status.value as ApiResponse<*>?)?.data as ArrayList<*>?
                    if (apiResponse2 != null) {
                        val skillsArrayList: ArrayList<*> = apiResponse2
                        for (obj in skillsArrayList) {
                            val opSkill = obj as OperationSkill
                            val id = opSkill.id
                            val skillId = item.id
                            if (id == skillId) {
                                // Skill already in the list: only reset the input
                                editText.text.clear()
                                // Returning here skips the shared clear at the end of the branch,
                                // hence the clear just above; the duplicate is neither added nor
                                // reported.
                                return
                            }
                        }
                    }
                    // addSkill runs on the IO dispatcher inside viewModelScope, so it can finish
                    // after this method returns, and status may not yet hold the new skill when
                    // the field is cleared. The work is cancelled if the view model is cleared
                    // first.
                    viewModel.viewModelScope.launch(Dispatchers.IO) {
                        viewModel.addSkill(item)
                    }
                } else {
                    Toast.makeText(
                        activity,
                        activity.getString(R.string.msg_error_skills_max),
                        Toast.LENGTH_SHORT,
                    ).show()
                }
                // Reached after both a launched add and the over-limit toast, so the input empties
                // in either case.
                editText.text.clear()
            }

            2 -> {
                // Mode 2: EducationActivity — location field
                val autoComplete = s as AutoCompleteTextView
                val educationActivity = v as EducationActivity
                val adapter = autoComplete.adapter
                val item = adapter.getItem(position) as Place
                // A place without a name ends the click with no change; a blank name is skipped as
                // well.
                val locationName = item.name ?: return
                if (locationName.isNotBlank()) {
                    val viewModel = educationActivity.viewModel
                    val currentLocation = viewModel.location.value
                    // Only a different name is written. setValue updates the LiveData at once,
                    // which works because item clicks arrive on the main thread.
                    if (locationName != currentLocation) {
                        viewModel.location.setValue(locationName)
                    }
                }
            }

            3 -> {
                // Mode 3: ExperienceActivity — location field
                val autoComplete = v as MaterialAutoCompleteTextView
                val experienceActivity = s as ExperienceActivity
                val adapter = autoComplete.adapter
                val item = adapter.getItem(position) as Place
                val name = item.name
                if (!name.isNullOrBlank()) {
                    // Unlike modes 2, 4 and 6, this branch does not compare with the current
                    // location; every non-blank name goes to updateLocation.
                    experienceActivity.viewModel.updateLocation(name)
                }
            }

            4 -> {
                // Mode 4: JobApplyEducationActivity — location field (same logic as mode 2)
                val autoComplete = s as AutoCompleteTextView
                val jobApplyEducationActivity = v as JobApplyEducationActivity
                val adapter = autoComplete.adapter
                val item = adapter.getItem(position) as Place
                val locationName = item.name ?: return
                if (locationName.isNotBlank()) {
                    val viewModel = jobApplyEducationActivity.viewModel
                    val currentLocation = viewModel.location.value
                    if (locationName != currentLocation) {
                        viewModel.location.setValue(locationName)
                    }
                }
            }

            5 -> {
                // Mode 5: JobApplyLanguageListActivity — search results
                val jobApplyLanguageListActivity = s as JobApplyLanguageListActivity
                val editText = v as MaterialAutoCompleteTextView
                // Read through parent's adapter, so parent must be non-null. Every pick is passed
                // to addLanguage without a duplicate check here, and the field is cleared each
                // time.
                val item = parent!!.adapter.getItem(position) as SpokenLanguage
                jobApplyLanguageListActivity.viewModel.addLanguage(item)
                editText.text.clear()
            }

            6 -> {
                // Mode 6: JobApplyPersonalDataActivity — location field
                val autoComplete = v as MaterialAutoCompleteTextView
                val personalDataActivity = s as JobApplyPersonalDataActivity
                val adapter = autoComplete.adapter
                val item = adapter.getItem(position) as Place
                val locationName = item.name
                if (locationName != null && !locationName.isBlank()) {
                    val viewModel = personalDataActivity.viewModel
                    val currentLocation = viewModel.location.value
                    // Same guard as modes 2 and 4: null, blank and unchanged names are all skipped
                    // before setValue.
                    if (locationName != currentLocation) {
                        viewModel.location.setValue(locationName)
                    }
                }
            }

            7 -> {
                // Mode 7: CheckoutActivity — credit card selector
                val editText = s as AutoCompleteTextView
                val checkoutActivity = v as CheckoutActivity
                // The card comes from parent; the field then shows its maskedNumber, and the view
                // model keeps the whole CreditCard object.
                val creditCard = parent?.getItemAtPosition(position) as CreditCard
                editText.setText(creditCard.maskedNumber)
                checkoutActivity.viewModel.selectedCreditCard = creditCard
                // The following steps all restyle one TextInputLayout, the toggleView of the
                // credit card section's binding, once a card is chosen.
                val colorStateList = ContextCompat.getColorStateList(
                    checkoutActivity,
                    R.color.onSurfaceLight,
                )
                // getColorStateList can return null, so the stroke color is applied only when it
                // resolved; the hint color is passed without that check.
                if (colorStateList != null) {
                    ((checkoutActivity.binding.creditCardSection as EditNotificationSettingBinding).toggleView as TextInputLayout)
                        .setBoxStrokeColorStateList(colorStateList)
                }
                ((checkoutActivity.binding.creditCardSection as EditNotificationSettingBinding)
                    .toggleView as TextInputLayout).setHintTextColor(
                        ContextCompat.getColorStateList(
                            checkoutActivity,
                            R.color.onSurfaceMedium,
                        ),
                    )
                ((checkoutActivity.binding.creditCardSection as EditNotificationSettingBinding).toggleView as TextInputLayout).tag = false
            }

            // Mode 8 (the checkout order sheet's address) is in src/main (same path).

            9 -> {
                // Mode 9: CompanySelectorActivity — company name autocomplete
                val autoComplete = s as AppCompatAutoCompleteTextView
                val selectorActivity = v as CompanySelectorActivity
                // The company is taken as the item's string form, so whatever toString returns
                // becomes both the field text and selectedCompany.
                val item = parent!!.adapter.getItem(position).toString()
                // Passing false as the filter flag sets the text without starting a new filter
                // pass, so this programmatic change does not refresh the dropdown.
                autoComplete.setText(item, false)
                selectorActivity.viewModel.selectedCompany = item
            }

            // Mode 10 (the billing data's address) is in src/main (same path).

        }
    }
}
