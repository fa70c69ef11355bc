/*
 * Routes one untyped value into the edit-CV screen: each instance is fixed to a case index, and
 * invoke casts its argument to the type that case expects. It then does one of four things:
 * renders a server response, copies a view model value into a field, pushes edited text back into
 * the form view model, or starts a follow-up action. Most response cases share one pattern:
 * EmptyApiResult shows the loading indicator, ApiMessageResult hides it and applies the data, and
 * ApiErrorResult hides it and reports. The class keeps no state besides its two constructor
 * values; everything it reads or writes lives on the activity and its view models. Several cases
 * start work in a view model scope on the IO dispatcher, or hand off to other callback, listener
 * and handler classes with their own indices.
 */
package ro.cyvivan.app.modules.candidate.editCv.view

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.LinearLayout
import android.widget.Toast

import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.extensions.clearError
import ro.cyvivan.app.components.extensions.displayError
import ro.cyvivan.app.components.extensions.getStringOnRequestedLanguage
import ro.cyvivan.app.components.extensions.setVisible
import ro.cyvivan.app.components.extensions.toast
import ro.cyvivan.app.components.helpers.GenderHelper
import ro.cyvivan.app.components.helpers.PermissionsHelper
import ro.cyvivan.app.components.helpers.googlePlaces.PlacesAutocompleteHelper
import ro.cyvivan.app.components.helpers.googlePlaces.PlacesSearchType
import ro.cyvivan.app.components.storage.AppStorage
import ro.cyvivan.app.components.view.PhoneNumberView
import ro.cyvivan.app.entity.candidate.GeneralObject
import ro.cyvivan.app.entity.openapi.FileUploadWrite
import ro.cyvivan.app.entity.openapi.HeaderInfo
import ro.cyvivan.app.entity.openapi.OperationSkill
import ro.cyvivan.app.entity.openapi.PersonalDataWrite
import ro.cyvivan.app.entity.openapi.PersonalLinkWrite
import ro.cyvivan.app.entity.openapi.PhoneNumberWrite
import ro.cyvivan.app.entity.openapi.SpokenLanguageRead
import ro.cyvivan.app.modules.common.phoneDialog.view.PhoneDialog
import ro.cyvivan.app.modules.common.search.adapter.SpokenLanguageAdapter
import ro.cyvivan.app.modules.candidate.editCv.viewmodel.CvFormResultHandler
import ro.cyvivan.components.eventmanager.EventBus
import ro.cyvivan.app.modules.candidate.editCv.viewmodel.EditCvRequestCoroutine
import ro.cyvivan.app.entity.candidate.Attachment
import ro.cyvivan.app.entity.candidate.SpokenLanguage
import ro.cyvivan.components.network.api.ApiError
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiMessageResult
import ro.cyvivan.components.network.api.ApiResponse
import ro.cyvivan.components.network.api.JobsApiClient
import ro.cyvivan.components.network.api.EmptyApiResult

/**
 * Observer and click callback of [EditCvActivity]; [caseIndex] selects which one it acts as.
 */
class EditCvCallback2(val activity: EditCvActivity, val caseIndex: Int): Function1<Any?, Unit> {
    /**
     * Generic casts are unchecked, so a wrong element type only fails later, where an element is
     * read. A wrong raw type such as String or View throws at the cast itself. Any caseIndex
     * outside 0..28 falls to the else branch, which treats the value as a LinkedIn URL.
     */
    override fun invoke(param: Any?) {
        when (caseIndex) {
            0 -> {
                // Case 0 handles the result of loading personal data. On success each field is
                // posted to the form view model and the dependent loads are started. postValue
                // delivers on a later main-thread pass, so observers see the new values only after
                // this block has launched its coroutines.
                val response = param as ApiResponse<PersonalDataWrite>?
                when (response) {
                    is EmptyApiResult -> activity.showLoading(true)
                    is ApiMessageResult -> {
                        activity.showLoading(false)
                        (response.data as PersonalDataWrite?)?.let { nextValue ->
                            val formViewModel = activity.formViewModel
                            formViewModel.firstName
                                .postValue(nextValue.firstName)
                            formViewModel.lastName
                                .postValue(nextValue.lastName)
                            formViewModel.birthDate
                                .postValue(nextValue.birthDate)
                            formViewModel.resumeLocation
                                .postValue(nextValue.resumeLocation)
                            formViewModel.email
                                .postValue(nextValue.email)
                            formViewModel.socialLinks
                                .postValue(ArrayList(nextValue.socialLinks))
                            formViewModel.privacyLevel
                                .postValue(nextValue.privacyLevel)
                            formViewModel.gender
                                .postValue(nextValue.gender)
                            // loadDetails and the numbered request coroutines run on the IO
                            // dispatcher, independently of one another. Nothing here orders them,
                            // so their results can arrive in any order.
                            formViewModel.viewModelScope.launch (Dispatchers.IO) { formViewModel.loadDetails() }
                            // The privacy levels the form offers (who sees the CV).
                            formViewModel.viewModelScope.launch (Dispatchers.IO) { EditCvRequestCoroutine(formViewModel, 0)() }
                            GenderHelper(AppStorage).getData(
                                CvFormResultHandler(formViewModel, 0)
                            )
                            // This direct assignment is synchronous, unlike the postValue calls
                            // above, and LiveData requires it on the main thread. It resets the
                            // phone state to the loading marker before request 2 is launched, so
                            // observers see loading before any phone result.
                            formViewModel.phoneNumberState.value = EmptyApiResult()
                            formViewModel.viewModelScope.launch(Dispatchers.IO) { EditCvRequestCoroutine(formViewModel, 2)() }
                        }
                    }
                    is ApiErrorResult -> {
                        // On failure only the loading indicator is cleared; the form keeps
                        // whatever values it already held.
                        activity.showLoading(false)
                    }
                    else -> {}
                }
            }

            1 -> {
                // Case 1 mirrors the email value into its input unless the user is typing there.
                // Writing into a focused field would reset the cursor under the user's keystrokes,
                // and those keystrokes reach the view model through case 27.
                param as String?
                if (!activity.binding.personalInfo.inpEmail.hasFocus()) {
                    activity.binding.personalInfo.inpEmail.setText(
                        param
                    )
                    // The cursor moves to the end of the new text. For a null value the field is
                    // empty and position 0 is used.
                    activity.binding.personalInfo.inpEmail.setSelection(
                        param?.length ?: 0
                    )
                }
                // The error is cleared even while the field has focus, so any new email value
                // removes a stale validation message.
                activity.binding.personalInfo.inpEmail.clearError()
            }

            2 -> {
                // Case 2 fills the link inputs by entry id, and ids other than the three handled
                // are skipped. Example: for [linkedin→a, other→b], only the LinkedIn field gets
                // "a". If an id repeats, the last url wins.
                val list = param as ArrayList<PersonalLinkWrite>
                    for (link in list) {
                        when (link.id) {
                            "linkedin" -> {
                                activity.binding.personalInfo.linkedinLayout.editText?.setText(
                                    link.url
                                )
                                activity.binding.personalInfo.linkedinLayout.editText?.clearError()
                            }

                            "github" -> {
                                activity.binding.personalInfo.githubLayout.editText?.setText(
                                    link.url
                                )
                                activity.binding.personalInfo.githubLayout.editText?.clearError()
                            }

                            "professional" -> {
                                activity.binding.personalInfo.professionalLinkLayout.editText?.setText(
                                    link.url
                                )
                            }

                            else -> {

                            }
                        }
                    }
            }

            3 -> {
                // Case 3 shows loading exactly while the response is the EmptyApiResult marker,
                // and hides it for any other value, including null.
                val response = param as ApiResponse<PhoneNumberWrite>?
                activity.showLoading(response is EmptyApiResult)
                when (response) {
                    is ApiMessageResult -> {
                        (response.data as PhoneNumberWrite?)?.let { nextValue ->
                            val newNumber = nextValue.number ?: ""
                            // The field is cleared before the new number is set. A null number
                            // leaves it empty.
                            activity.binding.personalInfo.phoneNumber.setPhoneNumber(
                                ""
                            )
                            activity.binding.personalInfo.phoneNumber.setPhoneNumber(
                                newNumber
                            )

                            // The error is cleared only when a number arrived, so an empty result
                            // keeps any "phone requested" error on screen.
                            if (newNumber.isNotBlank()) {
                                activity.binding.personalInfo.phoneNumber.clearError()
                            }
                        }
                    }

                    is ApiErrorResult -> {
                        // The last known number is read from phoneNumberState. The "phone
                        // requested" error appears when that state holds no PhoneNumberWrite, or
                        // its number is null or blank. The check isBlank() != false is true for
                        // both null and blank.
                        val phone =
                            ((activity.formViewModel.phoneNumberState.value as ApiResponse<*>?)?.data as PhoneNumberWrite?)?.number
                        if (phone?.isBlank() != false) {
                            activity.binding.personalInfo.phoneNumber.setError(
                                activity.getStringOnRequestedLanguage(
                                    JobsApiClient.instance.language,
                                    R.string.msg_cmp_phone_requested
                                )
                            )
                        }
                    }

                    else -> {}
                }
            }

            4 -> {
                // Case 4 handles the result of saving personal info. A 400 response is spread over
                // the individual fields; any other failure gets one toast.
                val response = param as ApiResponse<EmptyApiResult>?
                when (response) {
                    is EmptyApiResult -> activity.showLoading(true)
                    is ApiMessageResult -> {
                        activity.showLoading(false)
                        activity.showSuccessMessage(response.message)
                        // After a successful save this event name is posted on EventBus for
                        // whatever subscribes to it.
                        EventBus.post("my_cv_personal_info_update")
                    }

                    is ApiErrorResult -> {
                        activity.showLoading(false)
                        // Only status 400 is mapped onto fields. A null status or any other code
                        // shows the generic network message instead.
                        if (response.statusCode != null && response.statusCode == 400) {
                            // A missing error body falls back to an empty ApiError, so the toast
                            // and every path lookup below still run.
                            val error: ApiError = response.error ?: ApiError()
                            activity.toast(error.firstErrorMessage, true)
                            // First and last name take the looked-up message directly. A null
                            // lookup therefore also clears an older error on those inputs.
                            activity.binding.personalInfo.inpLastName.error =
                                error.getErrorMessageWithPath("lastName")
                            // The server's gender text is not shown; its presence only switches on
                            // the localized "gender requested" label. Birth date shows the server
                            // text as it is. Neither label is hidden again here when its path has
                            // no error.
                            val gender = error.getErrorMessageWithPath("gender")
                            if (!gender.isNullOrBlank()) {
                                val genderError = activity.binding.personalInfo.genderError
                                genderError.text = activity.getStringOnRequestedLanguage(
                                    JobsApiClient.instance.language,
                                    R.string.msg_gender_requested
                                )
                                genderError.visibility = View.VISIBLE
                            }
                            val birthDate = error.getErrorMessageWithPath("birthDate")
                            if (!birthDate.isNullOrBlank()) {
                                val birthDateError = activity.binding.personalInfo.birthDateError
                                birthDateError.text = birthDate
                                birthDateError.visibility = View.VISIBLE
                            }
                            // The location message is wrapped in a one-item list, then filtered
                            // and joined. This way a null or blank message becomes an empty string
                            // rather than the text "null".
                            activity.binding.personalInfo.userLocation.displayError(
                                listOf(error.getErrorMessageWithPath("resumeLocation"))
                                    .filter { !it.isNullOrBlank() }
                                    .joinToString(",")
                            )
                            activity.binding.personalInfo.inpFirstName.error =
                                error.getErrorMessageWithPath("firstName")

                            // Link errors are set only when present. Unlike the name fields, an
                            // older link error is not cleared by a later 400 that lacks that path.
                            val linkedinLink = error.getErrorMessageWithPath("linkedinLink")
                            if (!linkedinLink.isNullOrBlank()) {
                                activity.binding.personalInfo.linkedinLayout.editText?.displayError(
                                    linkedinLink
                                )
                            }


                            val githubLink = error.getErrorMessageWithPath("githubLink")
                            if (!githubLink.isNullOrBlank()) {
                                activity.binding.personalInfo.githubLayout.editText?.displayError(
                                    githubLink
                                )
                            }

                        } else {
                            Toast.makeText(
                                activity,
                                activity.getStringOnRequestedLanguage(
                                    JobsApiClient.instance.language,
                                    R.string.msg_network_error
                                ),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }

                    else -> {}
                }
            }

            // Case 5 applies the same focus guard as case 1 to the free-text details field, but
            // does not clear an error.
            5 -> {
                param as String?
                if (!activity.binding.personalInfo.inpDetails.hasFocus()) {
                    activity.binding.personalInfo.inpDetails.setText(param)
                    activity.binding.personalInfo.inpDetails.setSelection(
                        param?.length ?: 0
                    )
                }
            }

            // Cases 6, 25, 26 and 27 carry edits back to the view model. A value is posted only
            // when it differs from the current one. This stops the loop of field, view model,
            // observer (cases 1 and 5) and field again.
            6 -> {
                param as String
                val formViewModel = activity.formViewModel
                if (param != formViewModel.details.value) {
                    formViewModel.details.postValue(param)
                }
            }

            7 -> {
                param as View
                EditCvCallback(activity, 3)(param)
            }

            // Case 8 uses the typed text as a city autocomplete query. The lambda passes the
            // predictions on to EditCvCallback with index 29.
            8 -> {
                param as String
                PlacesAutocompleteHelper.getPlacesAutoComplete(
                    activity.placesClient,
                    PlacesSearchType.CITY,
                    param,
                    { EditCvCallback(activity, 29)(it) }
                )
            }

            // Case 9 sends the skill text to skillsViewModel.update on the IO dispatcher. No view
            // is touched here.
            9 -> {
                param as String
                val skillsViewModel = activity.skillsViewModel
                skillsViewModel.viewModelScope.launch(Dispatchers.IO) {
                    skillsViewModel.update(param)
                }
            }

            // Case 10 handles the result of uploading a file. Only a result with a non-empty id
            // continues: the apply-form state is reset to the loading marker, and the upload is
            // attached as the profile photo on the IO dispatcher.
            10 -> {
                val response = param as ApiResponse<FileUploadWrite>?
                activity.showLoading(response is EmptyApiResult)
                when (response) {
                    is ApiMessageResult -> {
                        val upload = response.data as FileUploadWrite?
                        if (upload != null && !upload.id.isNullOrEmpty()) {
                            val resumeViewModel = activity.resumeViewModel
                            resumeViewModel.resultApplyForm.postValue(EmptyApiResult())

                            resumeViewModel.viewModelScope.launch(Dispatchers.IO) {
                                resumeViewModel.uploadProfilePhoto(upload)
                            }
                            // This runs right after the launch, not after uploadProfilePhoto
                            // finishes. The header refresh can therefore start before the photo is
                            // stored.
                            activity.authHelper.notifyHeaderInfoChanged()
                        }
                    }

                    is ApiErrorResult -> {
                        activity.showGenericError()
                    }

                    else -> {}
                }
            }

            // Case 11 handles skill suggestions. Null and the loading marker are ignored entirely,
            // so the dropdown keeps its old items while a request is pending.
            11 -> {
                val response = param as ApiResponse<Collection<String>>?
                if (response != null && response !is EmptyApiResult) {
                    when (response) {
                        is ApiMessageResult -> {
                            // The adapter is cleared before anything is added, so an empty or null
                            // result leaves no suggestions.
                            activity.skillListSuggestionAdapter.clear()
                            (response.data as MutableCollection<String>?)?.let { if (it.isNotEmpty()) activity.skillListSuggestionAdapter.addAll(it) }

                            val skillInput =
                                activity.binding.skills.inpSkill as AutoCompleteTextView
                            // The adapter is detached and reattached so the field picks up the
                            // replaced items. showDropDown needs a window, so all of this is
                            // skipped when the input is not attached.
                            if (skillInput.isAttachedToWindow) {
                                skillInput.setAdapter(null)
                                skillInput.setAdapter(activity.skillListSuggestionAdapter)
                                skillInput.showDropDown()
                            }
                        }

                        is ApiErrorResult -> {
                            val skillInput =
                                activity.binding.skills.inpSkill as AutoCompleteTextView
                            if (skillInput.isAttachedToWindow) {
                                skillInput.setAdapter(null)
                                skillInput.dismissDropDown()
                            }
                        }

                        else -> {}
                    }
                }
            }

            12 -> {
                // Case 12 builds a Yes/No chip pair with ids 0 and 1. A null value checks neither
                // chip, true checks Yes and false checks No.
                param as Boolean?
                val list = ArrayList<GeneralObject>()
                list.add(
                    GeneralObject(
                        0,
                        activity.getStringOnRequestedLanguage(
                            JobsApiClient.instance.language,
                            R.string.global_action_yes
                        ),
                        selected = param == true
                    )
                )
                list.add(
                    GeneralObject(
                        1,
                        activity.getStringOnRequestedLanguage(
                            JobsApiClient.instance.language,
                            R.string.global_action_no
                        ),
                        selected = param == false
                    )
                )
                // Old chips are removed first, so repeated calls do not pile up chips. Chips are
                // inflated against personalInfo.choiceChipGroup with attachToRoot false, which
                // only supplies layout params; they are added to skills.choiceChipGroup.
                activity.binding.skills.choiceChipGroup.removeAllViews()
                for (generalObject in list) {
                    val chip = LayoutInflater.from(activity).inflate(
                        R.layout.item_choice_chip,
                        activity.binding.personalInfo.choiceChipGroup,
                        false
                    ) as Chip
                    chip.id = generalObject.id
                    chip.text = generalObject.name
                    chip.tag = generalObject
                    chip.isChecked = generalObject.selected
                    activity.binding.skills.choiceChipGroup.addView(
                        chip
                    )
                }
            // Each call sets a new EditCvChipListener with index 2, replacing the listener from
            // any earlier call.
            activity.binding.skills.choiceChipGroup.setOnCheckedStateChangeListener( EditCvChipListener(2, activity))
            }

            13 -> {
                // Case 13 handles the list of added skills and shows the first server error as a
                // toast on failure.
                val response = param as ApiResponse<ArrayList<OperationSkill>>?
                when (response) {
                    is EmptyApiResult -> activity.showLoading(true)
                    is ApiMessageResult -> {
                        activity.showLoading(false)
                        (response.data as ArrayList<OperationSkill>?)?.let { nextValue ->
                            val addedSkillsAdapter = activity.addedSkillsAdapter
                            // Each item is copied with copy() before being submitted. Later
                            // changes to the view model's objects then leave the items the adapter
                            // already holds untouched, so its diff can detect those changes. The
                            // copy covers top-level fields only.
                            val copies = nextValue.map { it.copy() }
                            addedSkillsAdapter.submitList(copies, null)
                        }
                    }

                    is ApiErrorResult -> {
                        activity.showLoading(false)
                        activity.toast(response.error?.firstErrorMessage, true)
                    }

                    else -> {}
                }
            }

            14 -> {
                // Cases 14, 15, 18 and 19 pass the response to handleSectionResponse. The non-null
                // cast requires a response object rather than null.
                activity.handleSectionResponse(param as ApiResponse<PersonalDataWrite>)
            }
            15 -> {
                activity.handleSectionResponse(param as ApiResponse<PersonalDataWrite>)
            }
            16 -> {
                // Case 16 handles spoken languages. The adapter receives per-item copies, and the
                // resume's own list is rebuilt from the same data in the company-side
                // SpokenLanguageRead type. A missing level is stored as an empty string. A null
                // value submits null, which empties the list, and clears the resume list.
                val nextValue = param as ArrayList<SpokenLanguageRead>?
                val spokenLanguagesAdapter = activity.spokenLanguagesAdapter
                val copies = nextValue?.map { it.copy() }
                spokenLanguagesAdapter.submitList(copies, null)
                val resumeViewModel = activity.resumeViewModel
                // If resume.spokenLanguages is null, the clear and the adds are all skipped, so
                // nothing is stored on the resume.
                resumeViewModel.resume.spokenLanguages?.clear()
                nextValue?.forEach {
                    resumeViewModel.resume.spokenLanguages?.add(
                        ro.cyvivan.app.entity.company.SpokenLanguageRead(
                            it.name,
                            it.language,
                            it.level?.name ?: ""
                        )
                    )
                }
            }
            17 -> {
                // Case 17 installs a new SpokenLanguageAdapter over the language options, using an
                // empty list for null. Picks are handled by EditCvItemClickListener with index 1.
                val nextValue = param as ArrayList<SpokenLanguage>?
                val languageAdapter = SpokenLanguageAdapter(activity, nextValue ?: ArrayList())
                val languageInput = activity.binding.skills.inpLanguage
                languageInput.setAdapter(languageAdapter)
                languageInput.onItemClickListener = EditCvItemClickListener (activity, languageInput, 1)
            }

            18 -> {
                activity.handleSectionResponse(param as ApiResponse<PersonalDataWrite>)
            }

            19 -> {
                activity.handleSectionResponse(param as ApiResponse<PersonalDataWrite>)
            }

            20 -> {
                activity.handleUpdateResponse(param as ApiResponse<EmptyApiResult>?)
            }

            21 -> {
                val list = param as ArrayList<Attachment>?
                activity.attachmentListAdapter.submitList(list?.toList(), null)
                val lstIsEmpty = list!!.isEmpty()
                // The empty placeholder and the list are toggled in opposite directions, so
                // exactly one of them is visible.
                activity.binding.attachments.noAttachmentWrapper.setVisible(lstIsEmpty)
                activity.binding.attachments.rvAttachments.setVisible(!lstIsEmpty)
            }

            22 -> {
                // Cases 22 and 23 are handled the same way: on success the interview videos are
                // reloaded before the server message is shown.
                val response = param as ApiResponse<EmptyApiResult>?
                when (response) {
                    is EmptyApiResult -> activity.showLoading(true)
                    is ApiMessageResult -> {
                        activity.showLoading(false)
                        activity.resumeViewModel.loadInterviewVideos()
                        activity.showSuccessMessage(response.message)
                    }

                    is ApiErrorResult -> {
                        activity.showLoading(false)
                        activity.showGenericError()
                    }

                    else -> {}
                }
            }

            23 -> {
                val response = param as ApiResponse<EmptyApiResult>?
                when (response) {
                    is EmptyApiResult -> activity.showLoading(true)
                    is ApiMessageResult -> {
                        activity.showLoading(false)
                        activity.resumeViewModel.loadInterviewVideos()
                        activity.showSuccessMessage(response.message)
                    }

                    is ApiErrorResult -> {
                        activity.showLoading(false)
                        activity.showGenericError()
                    }

                    else -> {}
                }
            }

            24 -> {
                // Case 24 enforces an attachment limit: with 10 or more attachments only the limit
                // toast appears. Below Android 11 (VERSION_CODES.R) the storage permission is
                // requested first.
                param as View
                if (activity.attachmentsViewModel.attachmentList.size < 10) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                        activity.attachmentPermissionLauncher.launch(PermissionsHelper.writeExternalStoragePermission)
                    } else if (activity.intent.resolveActivity(activity.packageManager) != null) {
                        activity.uploadAttachmentLauncher.launch(PermissionsHelper.uploadAttachmentMimeTypes)
                    }
                } else {
                    Toast.makeText(
                        activity, activity.getString(R.string.cv_detail_attachment_limit_reached),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            25 -> {
                param as String
                val formViewModel = activity.formViewModel
                if (param != formViewModel.firstName.value) {
                    formViewModel.firstName.postValue(param)
                }
            }

            26 -> {
                param as String
                val formViewModel = activity.formViewModel
                if (param != formViewModel.lastName.value) {
                    formViewModel.lastName.postValue(param)
                }
            }

            27 -> {
                param as String
                val formViewModel = activity.formViewModel
                if (param != formViewModel.email.value) {
                    formViewModel.email.postValue(param)
                }
            }

            28 -> {
                // Case 28 opens the phone dialog and passes it EditCvClickHandler with index 4 and
                // EditCvFactory with index 1.
                param as View
                PhoneDialog(
                    activity,
                    EditCvClickHandler(4, activity),
                    EditCvFactory(activity, 1)
                ).show()
            }

            else -> {
                // Every other index edits the form's socialLinks list in place. Each entry with id
                // linkedin gets the text as its url; only if none exists is a new entry appended.
                // Example: [github, linkedin] has its linkedin url replaced, while [github]
                // becomes [github, linkedin]. Nothing is posted, so socialLinks observers are not
                // notified, and a null list stores nothing.
                param as String
                var isPresent = false
                val formViewModel = activity.formViewModel
                (formViewModel.socialLinks.value as ArrayList<PersonalLinkWrite>?)?.forEach {
                    if (it.id == "linkedin") {
                        it.url = param
                        isPresent = true
                    }
                }
                if (!isPresent) {
                    (formViewModel.socialLinks.value as ArrayList<PersonalLinkWrite>?)?.add(
                        PersonalLinkWrite("linkedin", param)
                    )
                }
            }
        }
    }
}
