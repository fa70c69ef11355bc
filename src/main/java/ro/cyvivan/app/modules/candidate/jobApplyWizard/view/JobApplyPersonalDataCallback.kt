/*
 * Routes every callback of the job-application personal-data screen through one invoke, choosing
 * behaviour by the integer action given at construction and casting the untyped argument to what
 * that action expects. One group of actions turns API responses (loading data, phone lookup,
 * saving) into progress, field values, errors and finishing the screen. Another mirrors view-model
 * values into input fields and pushes field edits back into the view model. The activity, its
 * binding and its viewModel are the state all actions share. Actions 8 and 15 build further
 * instances with codes 9 and 10, so those results come back through this same class.
 */
package ro.cyvivan.app.modules.candidate.jobApplyWizard.view

import android.app.Activity
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import com.google.android.material.chip.Chip
import com.google.firebase.remoteconfig.internal.ChipGroupStateListeners
import com.stripe.hcaptcha.webview.ScreenActionLambdas
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.extensions.clearError
import ro.cyvivan.app.components.extensions.displayError
import ro.cyvivan.app.components.extensions.hideSoftKeyboard
import ro.cyvivan.app.components.extensions.toast
import ro.cyvivan.app.components.helpers.DateFormatHelper
import ro.cyvivan.app.components.helpers.GenderHelper
import ro.cyvivan.app.components.helpers.googlePlaces.PlacesAutocompleteHelper
import ro.cyvivan.app.components.helpers.googlePlaces.PlacesSearchType
import ro.cyvivan.app.components.storage.AppStorage
import ro.cyvivan.app.entity.candidate.GeneralObject
import ro.cyvivan.app.entity.openapi.PersonalDataWrite
import ro.cyvivan.app.entity.openapi.PhoneCompatibilityHelper
import ro.cyvivan.app.entity.openapi.PhoneNumberWrite
import ro.cyvivan.app.modules.candidate.jobApplyWizard.viewModel.LiveDataPoster
import ro.cyvivan.app.modules.candidate.jobApplyWizard.viewModel.WizardRequestCoroutine
import ro.cyvivan.app.entity.Place
import ro.cyvivan.app.modules.common.phoneDialog.view.PhoneDialog
import ro.cyvivan.components.network.api.ApiError
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiMessageResult
import ro.cyvivan.components.network.api.ApiResponse
import ro.cyvivan.components.network.api.EmptyApiResult
import java.util.Date

/**
 * Holds no state of its own: a wrong argument type for an action fails at its cast with a
 * ClassCastException, and generic casts check only the outer type, not the element types.
 */
class JobApplyPersonalDataCallback(
    val activity: JobApplyPersonalDataActivity,
    val action: Int
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when(action) {
            0 -> {
                // Unchecked generic cast: only the ApiResponse type is checked here, and the data
                // is cast again where it is used.
                val response = p1 as ApiResponse<PersonalDataWrite>
                when (response) {
                    is EmptyApiResult -> activity.showProgress(true)

                    is ApiMessageResult -> {
                        // Successful load: the progress indicator is hidden before the view model
                        // is filled, and a null data payload leaves every field as it was.
                        activity.showProgress(false)
                        (response.data as PersonalDataWrite?)?.let { data ->
                            with(activity) {
                                // postValue hands each value to the main thread later, so reading
                                // these LiveData values straight after these lines may still
                                // return the old contents.
                                viewModel.firstName.postValue(data.firstName)
                                viewModel.lastName.postValue(data.lastName)
                                viewModel.birthDate.postValue(data.birthDate)
                                viewModel.resumeLocation.postValue(data.resumeLocation)
                                viewModel.email.postValue(data.email)
                                viewModel.gender.postValue(data.gender)
                                // Started only after the gender value has been posted, with
                                // LiveDataPoster given code 0.
                                GenderHelper(AppStorage).getData(LiveDataPoster(viewModel, 0))
                                // Runs WizardRequestCoroutine with code 1 on the IO dispatcher
                                // inside viewModelScope, so it is cancelled together with the view
                                // model.
                                viewModel.viewModelScope.launch(
                                    Dispatchers.IO,
                                    block = WizardRequestCoroutine(viewModel, null, 1) as suspend CoroutineScope.() -> Unit
                                )
                            }
                        }
                    }

                    is ApiErrorResult -> activity.showProgress(false)
                }
            }
            1-> {
                // The bare cast smart-casts p1 to String? for the lines below and throws if a
                // non-string arrives.
                p1 as String?
                if (!activity.binding.inpLastName.hasFocus()) {
                    activity.binding.inpLastName.setText(p1)
                    // Puts the cursor at the end of the new text; a null value counts as length 0.
                    activity.binding.inpLastName.setSelection(p1?.length?:0)
                }
                activity.binding.inpLastName.clearError()
            }
            2-> {
                // The existing chips are removed first, so a repeated delivery of the gender list
                // rebuilds the group instead of adding duplicate chips.
                val data = p1 as ArrayList<GeneralObject>
                activity.binding.chipGroupGender.removeAllViews()
                data.forEach {
                    val chip =
                        LayoutInflater.from(activity).inflate(R.layout.item_choice_chip, activity.binding.chipGroupGender, false) as Chip
                    // Each chip takes the item's id, so the checked id from the group maps back to
                    // a GeneralObject, which is also kept in the tag.
                    chip.id = it.id
                    chip.text = it.name
                    chip.tag = it
                    // The preselected chip is found by comparing the item's name with the stored
                    // gender string, so gender is held as the display name, not the id.
                    chip.isChecked = it.name == activity.viewModel.gender.value
                    activity.binding.chipGroupGender.addView(chip)
                }
                // The listener is attached only after every chip is added and pre-checked, so
                // building the group does not report a selection.
                activity.binding.chipGroupGender.setOnCheckedStateChangeListener(ChipGroupStateListeners(activity, 4))
            }
            3-> {
                //on Date
                val date = p1 as Date?
                val birthDateBinding = activity.binding.layoutBirthDate
                birthDateBinding.optionsView.text = activity.getString(R.string.global_label_birth_date)
                // A blank formatted date falls back to the "select" label, so the row never shows
                // empty text.
                birthDateBinding.titleView.text = DateFormatHelper.getStandardDateFormat(date).let {
                    if (it.isBlank())
                        activity.getString(R.string.select)
                    else it
                }
                // Picking a date hides any earlier birth-date error.
                activity.hideBirthdayError()
            }
            4-> {
                val value = p1 as String?
                if (activity.binding.actvLocation.text.isBlank()) {
                    // Passing false to setText on the autocomplete view fills the text without
                    // running the filter, so no suggestion dropdown opens.
                    activity.binding.actvLocation.setText(value, false)
                    activity.binding.actvLocation.setSelection(value?.length ?: 0) //update cursor position
                }
                activity.binding.actvLocation.hideSoftKeyboard()
                activity.binding.actvLocation.clearError()
            }
            5-> {
                p1 as String?
                if (!activity.binding.inpEmail.hasFocus()) {
                    activity.binding.inpEmail.setText(p1)
                    activity.binding.inpEmail.setSelection(p1?.length?:0)
                }
                activity.binding.inpEmail.clearError()
            }
            6->{
                val response = p1 as ApiResponse<PhoneNumberWrite>
                // Progress is shown only while the request is pending (EmptyApiResult) and is
                // hidden for any result or error.
                activity.showProgress(response is EmptyApiResult)
                when (response) {
                    is ApiMessageResult -> {
                        (response.data as PhoneNumberWrite?)?.apply {
                            activity.fillPhoneNumber(number)
                        }
                    }

                    is ApiErrorResult -> {
                        // On a phone lookup error the number held in secondaryResult decides the
                        // outcome: the required-phone error appears only when no number is stored
                        // there.
                        val phone = ((activity.viewModel.secondaryResult.value as ApiResponse<*>?)?.data as PhoneNumberWrite?)?.number
                        when {
                            phone.isNullOrBlank() -> {
                                activity.binding.phoneNumberView.setError(activity.getString(R.string.msg_cmp_phone_requested))
                            }
                        }
                    }

                    else -> Unit
                }

            }
            7->{
                // Save response. Its data is not read, so the star projection is enough.
                val response = p1 as ApiResponse<*>
                when (response) {
                    is EmptyApiResult -> {
                        activity.showProgress(true)
                    }

                    is ApiMessageResult -> {
                        activity.showProgress(false)
                        val message =
                            response.message.let { message ->
                                if (message.isNullOrBlank()) {
                                    // An empty or null server message is replaced by the generic
                                    // success text.
                                    activity.getString(R.string.msg_succes)
                                } else message
                            }
                        activity.toast(message)
                        // RESULT_OK tells the calling screen the data was saved before this screen
                        // closes.
                        activity.setResult(Activity.RESULT_OK)
                        activity.finish()
                    }

                    is ApiErrorResult -> {
                        activity.showProgress(false)
                        when (response.statusCode) {
                            // A 400 response carries per-field validation errors, which are mapped
                            // onto the matching inputs; every other status shows a generic network
                            // message.
                            400 -> { //parse server error and update fields
                                // With no error body an empty ApiError is used, so the lookups
                                // below return nothing and the toast falls back to the generic
                                // text.
                                val error = response.error ?: ApiError()
                                Toast.makeText(activity, error.firstErrorMessage.let {
                                    if (it.isNullOrEmpty()) {
                                        activity.getString(R.string.global_something_went_wrong)
                                    } else it
                                }, Toast.LENGTH_SHORT).show()
                                // Assigned directly, so a null path message for lastName clears
                                // any error shown earlier.
                                activity.binding.inpLastName.error = error.getErrorMessageWithPath("lastName")
                                error.getErrorMessageWithPath("gender").let {
                                    if (!it.isNullOrBlank()) {
                                        with(activity.binding.tvGenderError) {
                                            // The gender error shows a fixed local text whatever
                                            // the server said, while the birth-date error below
                                            // shows the server text itself.
                                            text = activity.getString(R.string.msg_gender_requested)
                                            visibility = View.VISIBLE
                                        }
                                    }
                                }
                                error.getErrorMessageWithPath("birthDate").let {
                                    if (!it.isNullOrBlank()) {
                                        with(activity.binding.tvBirthDateError) {
                                            text = it
                                            visibility = View.VISIBLE
                                        }
                                    }
                                }
                                // The list holds at most the one resumeLocation message, so the
                                // joined string is either that message or empty.
                                activity.binding.actvLocation.displayError(
                                    arrayListOf<String>().apply {
                                        error.getErrorMessageWithPath("resumeLocation").let {
                                            if (it.isNullOrBlank().not())
                                                add(it!!)
                                        }
                                    }.joinToString(separator = ",")
                                )
                                activity.binding.inpFirstName.error = error.getErrorMessageWithPath("firstName")
                            }

                            else ->
                                Toast.makeText(activity, activity.getString(R.string.msg_network_error), Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
            8->{
                // Looks up city suggestions for the typed text; the non-null cast throws for a
                // null query, and results come back as action 9.
                PlacesAutocompleteHelper.getPlacesAutoComplete(
                    activity.placesClient,
                    PlacesSearchType.CITY,
                    p1 as String,
                    JobApplyPersonalDataCallback(activity, 9)
                )
            }
            9->{
                // The adapter is always cleared first, so an empty result also removes the
                // previous suggestions.
                val suggestions = p1 as List<Place>
                val adapter = activity.placesAutoCompleteAdapter
                adapter.clear()
                if (suggestions.isNotEmpty()) {
                    adapter.addAll(suggestions)
                }
                val location = activity.binding.actvLocation
                // The dropdown is shown only while the field is attached to a window, because
                // showing a popup for a detached view is not possible.
                if (location.isAttachedToWindow) {
                    // re-attach the adapter so the dropdown picks up the new suggestions
                    location.setAdapter(null)
                    location.setAdapter(activity.placesAutoCompleteAdapter)
                    location.showDropDown()
                }
            }
            10->{
                val phoneHelper = p1 as PhoneCompatibilityHelper
                // Receives the number chosen in the phone dialog opened by action 15.
                activity.fillPhoneNumber(phoneHelper.fullPhoneNumber)
            }
            11->{ // firstName
                p1 as String
                // An unchanged value is not posted, so only real edits reach the view model.
                if (activity.viewModel.firstName.value != p1) {
                    activity.viewModel.firstName.postValue(p1)
                }
            }
            12-> { // lastName
                p1 as String
                if (activity.viewModel.lastName.value != p1) {
                    activity.viewModel.lastName.postValue(p1)
                }
            }
            13->{ // email
                p1 as String
                if (activity.viewModel.email.value != p1) {
                    activity.viewModel.email.postValue(p1)
                }
            }
            14-> { //Back
                activity.handleBackPress()
            }
            15-> { // openPhoneDialog
                // The dialog gets action 10 to return the chosen phone number and
                // ScreenActionLambdas with code 19.
                PhoneDialog(
                    this.activity,
                    JobApplyPersonalDataCallback(activity,10),
                    ScreenActionLambdas(activity,19)
                ).show()
            }
            16-> { // SaveAction
                // Every check runs with no early return, so all missing fields show their errors
                // at once; canSave only ever goes from true to false.
                var canSave: Boolean = true
                val gender = activity.viewModel.gender.value
                if (!gender.isNullOrBlank()) {
                    activity.binding.tvGenderError.visibility =  View.INVISIBLE
                } else {
                    canSave = false
                    val msg: String = activity.getString(R.string.msg_gender_requested)
                    // The error view is only changed when the resource text is not blank.
                    if (msg.isNotBlank()) {
                        with(activity.binding.tvGenderError) {
                            text = activity.getString(R.string.msg_gender_requested)
                            visibility = View.VISIBLE
                        }
                    }
                }
                val firstName = activity.viewModel.firstName.value
                if (!firstName.isNullOrBlank()) {
                    activity.binding.inpFirstName.clearError()
                } else {
                    canSave = false
                    activity.binding.inpFirstName.error = activity.getString(R.string.msg_firstname_requested)
                }
                val lastName = activity.viewModel.lastName.value
                if (!lastName.isNullOrBlank()) {
                    activity.binding.inpLastName.clearError()
                } else {
                    canSave = false
                    activity.binding.inpLastName.error = activity.getString(R.string.msg_lastname_requested)
                }
                // birthDate is checked for null only, because it holds a Date, not text.
                if (activity.viewModel.birthDate.value == null) {
                    canSave = false
                    val msg: String = activity.getString(R.string.msg_error_birthday_requested)
                    if (msg.isNotBlank()) {
                        with(activity.binding.tvBirthDateError) {
                            text = msg
                            visibility = View.VISIBLE
                        }
                    }
                } else {
                    activity.hideBirthdayError()
                }
                val resumeLocation = activity.viewModel.resumeLocation.value
                if (!resumeLocation.isNullOrBlank()) {
                    activity.binding.actvLocation.clearError()
                } else {
                    canSave = false
                    // This overload takes a string resource id, unlike the joined string used for
                    // server errors.
                    activity.binding.actvLocation.displayError(R.string.msg_error_location_requested)
                }
                val userEmail = activity.viewModel.email.value
                if (!userEmail.isNullOrBlank() && Patterns.EMAIL_ADDRESS.matcher(activity.viewModel.email.value.toString()).matches()) {
                    activity.binding.inpEmail.clearError()
                } else {
                    canSave = false
                    activity.binding.inpEmail.error = activity.getString(R.string.account_valid_email)
                }
                // The save request (WizardRequestCoroutine code 2) starts only when every check
                // passed; its outcome arrives later as action 7.
                if (canSave) {
                    activity.viewModel.viewModelScope.launch(
                        Dispatchers.IO,
                        block = WizardRequestCoroutine(activity.viewModel, null, 2) as suspend CoroutineScope.() -> Unit
                    )
                }
            }
            else -> {
                // Fallback for every action not listed above, including negative codes and codes
                // above 16: p1 is treated as first-name text.
                p1 as String?
                if (!activity.binding.inpFirstName.hasFocus()) {
                    activity.binding.inpFirstName.setText(p1)
                    activity.binding.inpFirstName.setSelection(p1?.length?:0)
                }
                // The error is cleared whether or not the text was replaced.
                activity.binding.inpFirstName.clearError()
            }
        }
    }

}
