/*
 * Holds the observer and click handlers of EditCvActivity, packed into one function object whose
 * id picks the handler that invoke runs. Observer handlers receive ApiResponse values or plain
 * lists and strings, then toggle loading, fill bindings, rebuild chip groups or submit copied
 * lists to the activity's adapters. Click handlers write typed form values into formViewModel,
 * start launchers held by the activity, or launch coroutines on viewModelScope with
 * Dispatchers.IO. State is shared through activity.formViewModel and activity.resumeViewModel,
 * which several handlers read and change in place. Handlers cast p1 to the type they expect, so
 * each id must be registered only for a source of that type.
 */
package ro.cyvivan.app.modules.candidate.editCv.view

import ro.cyvivan.app.modules.candidate.cvView.view.OwnCvViewActivity
import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.viewModelScope
import com.google.android.material.chip.Chip
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.extensions.clearError
import ro.cyvivan.app.components.extensions.fromHtml
import ro.cyvivan.app.components.extensions.getStringOnRequestedLanguage
import ro.cyvivan.app.components.extensions.hide
import ro.cyvivan.app.components.extensions.hideSoftKeyboard
import ro.cyvivan.app.components.extensions.isValidGlideContext
import ro.cyvivan.app.components.extensions.setSafeOnClickListener
import ro.cyvivan.app.components.extensions.setVisible
import ro.cyvivan.app.components.extensions.show
import ro.cyvivan.app.components.helpers.DateFormatHelper
import ro.cyvivan.app.components.helpers.PermissionsHelper
import ro.cyvivan.app.components.ui.adapter.PlacesAutoCompleteAdapter
import ro.cyvivan.app.components.util.view.NameTagDrawable
import ro.cyvivan.app.entity.JobListResult
import ro.cyvivan.app.entity.Place
import ro.cyvivan.app.entity.PrivateInformation
import ro.cyvivan.app.entity.candidate.Attachment
import ro.cyvivan.app.entity.candidate.GeneralObject
import ro.cyvivan.app.entity.company.CvViewEducation
import ro.cyvivan.app.entity.company.CvViewExperience
import ro.cyvivan.app.entity.company.ResumeData
import ro.cyvivan.app.entity.openapi.FileUploadWrite
import ro.cyvivan.app.entity.openapi.PersonalLinkWrite
import ro.cyvivan.app.entity.openapi.Preference
import ro.cyvivan.app.entity.openapi.ResumeVideoRead
import ro.cyvivan.app.modules.candidate.aiInterview.ui.AiInterviewActivity
import ro.cyvivan.app.modules.candidate.editCv.jobtypepreferences.edit.view.EditJobTypePreferencesActivity
import ro.cyvivan.app.modules.candidate.videoCv.view.VideoCvPlayActivity
import ro.cyvivan.app.modules.candidate.editCv.viewmodel.EditCvRequestCoroutine
import ro.cyvivan.app.modules.candidate.editCv.viewmodel.ViewModelCoroutine
import ro.cyvivan.components.eventmanager.EventBus
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiMessageResult
import ro.cyvivan.components.network.api.ApiResponse
import ro.cyvivan.components.network.api.JobsApiClient
import ro.cyvivan.components.network.api.EmptyApiResult
import java.util.Date
import java.util.Locale

/**
 * Observer and click callbacks of [EditCvActivity]; [id] selects which one this instance runs.
 */
class EditCvCallback(
    val activity: EditCvActivity,
    val id: Int
) : (Any?) -> Any? {
    /**
     * Maps the id given at construction to one handler and returns its result, which is Unit for
     * every branch. Ids 0 through 28 each have their own branch, and any other id falls to the
     * places autocomplete observer. Each handler casts p1 directly, so a value of the wrong type
     * throws ClassCastException instead of being ignored.
     */
    override fun invoke(p1: Any?): Any? = when (id) {
        0  -> setupFileUploadObserver(p1)
        1  -> setupGithubObserver(p1)
        2  -> setupProfessionLinkObserver(p1)
        3  -> setupLocationClickListener(p1)
        4  -> setupProfileCompletionObserver(p1)
        5  -> setupResumeVideoObserver(p1)
        6  -> setupVideoCvUriObserver(p1)
        7  -> setupCompletenessLevelObserver(p1)
        8  -> setupLanguagesObserver(p1)
        9  -> setupDownloadPdfClickListener(p1)
        10 -> setupDownloadOnlineClickListener(p1)
        11 -> setupDeleteMyAccountObserver(p1)
        12 -> setupMyCvClickListener(p1)
        13 -> setupWorkExperienceObserver(p1)
        14 -> setupEducationObserver(p1)
        15 -> setupAddWorkExperienceClickListener(p1)
        16 -> setupAddEducationClickListener(p1)
        17 -> setupLocationObserver(p1)
        18 -> setupDesiredLocationNameObserver(p1)
        19 -> setupJobSubscriptionObserver(p1)
        20 -> setupSettingsClickListener(p1)
        21 -> updateFirstName(p1)
        22 -> updateLastName(p1)
        23 -> updateChips(p1)
        24 -> updateBirthDate(p1)
        25 -> updateUserLocation(p1)
        26 -> showVideoOptionsDialog(p1)
        27 -> playVideoCv(p1)
        28 -> startAiInterview(p1)
        else -> setupPredictiveAutoCompleteObserver(p1)
    }

    // ── id=0 ─────────────────────────────────────────────────────────────────
    private fun setupFileUploadObserver(p1: Any?) {
        // EmptyApiResult shows the loader, ApiErrorResult hides it and shows the error, and a
        // success goes on to parse the uploaded file.
        val uploadResult = p1 as ApiResponse<*>
        when (uploadResult) {
            is EmptyApiResult -> activity.showLoading(true)
            is ApiMessageResult -> {
                // A parse is started only when the upload returned a FileUploadWrite with a
                // non-empty id. A null payload or an empty id leaves the loader showing, with
                // nothing else happening.
                val fileUploadWrite = uploadResult.data as FileUploadWrite?
                if (fileUploadWrite != null && !fileUploadWrite.id.isNullOrEmpty()) {
                    val viewModelCoroutine = activity.formViewModel
                    // The parse state is reset to EmptyApiResult before the coroutine starts. Its
                    // observers therefore see a pending state before any result of this parse
                    // arrives.
                    viewModelCoroutine.parseResumeState.postValue(EmptyApiResult())
                    // Runs the ViewModelCoroutine block with mode 0 on the IO dispatcher, bound to
                    // the view model's scope. The work is cancelled together with that view model.
                    viewModelCoroutine.viewModelScope.launch(
                        Dispatchers.IO,
                        block = ViewModelCoroutine(fileUploadWrite, viewModelCoroutine, null, 0)
                            as suspend CoroutineScope.() -> Unit
                    )
                }
            }
            is ApiErrorResult -> {
                // A failed upload hides the loader before the error is shown, so the loader does
                // not stay on screen.
                activity.showLoading(false)
                activity.showError()
            }
        }
    }

    // ── id=1 ─────────────────────────────────────────────────────────────────
    private fun setupGithubObserver(p1: Any?) {
        // Updates the "github" entry of socialLinks in place, or appends one when no entry has
        // that id.
        val gitHubUrl = p1 as String
        val viewModelCoroutine = activity.formViewModel

        // The flag records whether any existing link was changed. The loop does not stop at the
        // first match, so every entry with id "github" receives the new url.
        var updated = false
        val personalLinks = viewModelCoroutine.socialLinks.value as ArrayList<PersonalLinkWrite>?
        if (personalLinks != null) {
            for (link in personalLinks) {
                if (link.id == "github") {
                    link.url = gitHubUrl
                    updated = true
                }
            }
        }
        // An entry is appended only when no match was found. When socialLinks holds null, the safe
        // call skips the add and the url is not stored anywhere.
        if (!updated) {
            (viewModelCoroutine.socialLinks.value as ArrayList<PersonalLinkWrite>?)?.add(PersonalLinkWrite("github", gitHubUrl))
        }
    }

    // ── id=2 ─────────────────────────────────────────────────────────────────
    private fun setupProfessionLinkObserver(p1: Any?) {
        // Follows the same match-or-append rule as the github handler, using the id
        // "professional". The list held by socialLinks is changed in place and no new value is
        // assigned to it.
        val professionalLink = p1 as String
        val viewModelCoroutine = activity.formViewModel

        // Set to true on each "professional" entry that is overwritten. If several entries share
        // that id, all of them get the same url.
        var updated = false
        val personalLinks = viewModelCoroutine.socialLinks.value as ArrayList<PersonalLinkWrite>?
        if (personalLinks != null) {
            for (link in personalLinks) {
                if (link.id == "professional") {
                    link.url = professionalLink
                    updated = true
                }
            }
        }
        // Adds PersonalLinkWrite("professional", url) only when no entry was overwritten. A null
        // list means the url is dropped.
        if (!updated) {
            (viewModelCoroutine.socialLinks.value as ArrayList<PersonalLinkWrite>?)?.add(PersonalLinkWrite("professional", professionalLink))
        }
    }

    // ── id=3 ─────────────────────────────────────────────────────────────────
    private fun setupLocationClickListener(p1: Any?) {
        // Click handler: reads the typed location, may store it as the resume location and place,
        // then saves the form.
        p1 as View
        // Reads the location field's current text. The check below compares it with the kept
        // resumeLocation.
        val userLocation = activity.binding.personalInfo.userLocation.text.toString()

        // Store the typed location unless it matches the one already kept
        if ((userLocation.isNotBlank() && (activity.formViewModel.resumeLocation.value as String?).isNullOrBlank()) ||
            activity.formViewModel.resumeLocation.value != userLocation
        ) {
            // Example: typed "Cluj" with a kept value of null. The first clause holds, so a Place
            // is built and resumeLocation becomes place.name. When the typed and kept texts are
            // equal, both clauses fail and place is left untouched.
            val formViewModel = activity.formViewModel
            val place = Place(userLocation)
            if (place.name != formViewModel.resumeLocation.value) {
                // resumeLocation is assigned only when place.name differs from it, so an equal
                // value is not written twice.
                formViewModel.resumeLocation.value = place.name
            }
            formViewModel.place = place
        }
        // The save runs on every click, whether or not the location changed above.
        val viewModelCoroutine = activity.formViewModel
        // saveState is set to EmptyApiResult on the calling thread before the request coroutine
        // starts. The pending state is therefore in place before any save result.
        viewModelCoroutine.saveState.value = EmptyApiResult()
        // Invokes EditCvRequestCoroutine with mode 3 on the IO dispatcher within the view model's
        // scope.
        viewModelCoroutine.viewModelScope.launch(Dispatchers.IO) { EditCvRequestCoroutine(viewModelCoroutine, 3)() }
    }

    // ── id=4 ─────────────────────────────────────────────────────────────────
    private fun setupProfileCompletionObserver(p1: Any?) {
        // Loading shows the loader and an error only hides it. A success fills resumeViewModel and
        // then renders the photo, banners and action rows from the returned ResumeData.
        val privateData = p1 as ApiResponse<*>
        when (privateData) {
            is EmptyApiResult -> activity.showLoading(true)
            is ApiMessageResult -> {
                // The loader is hidden first, so the UI updates below run with the loader gone.
                activity.showLoading(false)
                val viewModelCoroutine = activity.resumeViewModel
                // A null payload becomes an empty ResumeData. The resume and the values posted
                // below are then defaults: an empty PrivateInformation, 0 completion and an empty
                // attachment list.
                val resumeData = privateData.data as ResumeData?
                val userPrivateInformation = resumeData ?: ResumeData()
                // resume is assigned directly. buildSummaryItems, called next, can therefore use
                // the new data before the posted values are delivered.
                viewModelCoroutine.resume = userPrivateInformation
                viewModelCoroutine.privateInformation.postValue(
                    userPrivateInformation.privateInformation ?: PrivateInformation()
                )
                viewModelCoroutine.cvCompletion.postValue(userPrivateInformation.cvCompletion ?: 0)
                viewModelCoroutine.attachments.postValue(
                    userPrivateInformation.privateInformation?.attachments ?: ArrayList<Attachment>()
                )
                // At most three summary items are kept. Five built items give subList(0, 3), and
                // two give both items unchanged.
                val cityList = viewModelCoroutine.buildSummaryItems()
                if (cityList.size > 3) {
                    viewModelCoroutine.setSummaryItems(cityList.subList(0, 3))
                } else {
                    viewModelCoroutine.setSummaryItems(cityList)
                }

                // Reads the image url and name from the nullable resumeData, not from the
                // defaulted copy. With no data, both are null.
                val userImage = resumeData?.imgUrl
                val fullName = resumeData?.privateInformation?.name
                // The photo guide is shown on every success, whether or not the image can be
                // loaded.
                activity.binding.personalInfo.imgPhotoGuide.show()
                // The photo load and the photo click listener run only when isValidGlideContext
                // passes. Otherwise neither is set.
                val context = activity
                if (context.isValidGlideContext()) {
                    // Loads the user image as a circle crop into imgPhoto. If the load fails, the
                    // error drawable built by NameTagDrawable.create from the full name is shown
                    // instead.
                    com.bumptech.glide.Glide.with(context)
                        .asDrawable()
                        .load(userImage ?: "")
                        .apply(
                            com.bumptech.glide.request.RequestOptions()
                                .error(NameTagDrawable.create(activity, fullName))
                                .circleCrop()
                        )
                        .into(activity.binding.personalInfo.imgPhoto)
                    // The photo container gets EditCvClickListener with mode 1. It is attached
                    // only inside the context check, so a failed check leaves the container
                    // without this listener.
                    activity.binding.personalInfo.photoContainer.setOnClickListener(
                        EditCvClickListener(activity, 1)
                    )
                }

                // hasResume is nullable, and the banner shows only for an explicit false. Both
                // null and true hide it.
                val hasResume = resumeData?.hasResume
                val videoCvCtaContainer = activity.binding.personalInfo.noResumeBanner
                videoCvCtaContainer.setVisible(hasResume == false)
                // The banner click is forwarded to EditCvClickHandler with mode 3, passing the
                // clicked view.
                videoCvCtaContainer.setSafeOnClickListener(
                    { EditCvClickHandler(3, activity)(it) }
                )

                // AI Interview banner — visible when interviewVideoStatus == MISSING
                val aiBannerDesc = activity.binding.personalInfo.aiInterviewBanner

                // The description text is parsed from an HTML resource string before it is set.
                activity.binding.personalInfo.aiInterviewDescription.text =
                    activity.getString(R.string.ai_interview_banner_description).fromHtml()

                // The AI interview banner is visible only when interviewVideoStatus equals the
                // type of InterviewVideoStatus.MISSING. A null status or missing data hides it.
                aiBannerDesc.setVisible(
                    resumeData?.privateInformation?.interviewVideoStatus ==
                        PrivateInformation.InterviewVideoStatus.MISSING.type
                )

                // CTA button listener
                activity.binding.personalInfo.btnStartInterview.setSafeOnClickListener { EditCvCallback(activity, 28)(it) }

                // Both video CV renders take activity.videoCv as it stands when this handler runs.
                activity.renderVideoCv(activity.videoCv)
                activity.renderVideoCvActions(activity.videoCv)
                // Download, share and view-as-employer share one condition, so canShareResume
                // shows or hides all three together.
                activity.binding.profileActions.tvDownloadResume.setVisible(activity.resumeViewModel.canShareResume())
                activity.binding.profileActions.tvShareResume.setVisible(activity.resumeViewModel.canShareResume())
                activity.binding.profileActions.tvViewAsEmployer.setVisible(activity.resumeViewModel.canShareResume())
            }
            is ApiErrorResult -> activity.showLoading(false)
        }
    }

    // ── id=5 ─────────────────────────────────────────────────────────────────
    private fun setupResumeVideoObserver(p1: Any?) {
        // Hides the loader on both outcomes. A success passes its ResumeVideoRead to
        // bindResumeVideo, and an error passes null.
        val resumeVideo = p1 as ApiResponse<*>
        when (resumeVideo) {
            is EmptyApiResult -> activity.showLoading(true)
            is ApiMessageResult -> {
                activity.showLoading(false)
                // A success with no payload also binds null, the same as an error.
                activity.bindResumeVideo(resumeVideo.data as ResumeVideoRead?)
            }
            is ApiErrorResult -> {
                activity.showLoading(false)
                // Binding null on error hands the missing-video state to bindResumeVideo.
                activity.bindResumeVideo(null)
            }
            else -> {}
        }
    }

    // ── id=6 ─────────────────────────────────────────────────────────────────
    private fun setupVideoCvUriObserver(p1: Any?) {
        // Only a success or an error reacts. A loading state shows no loader here.
        val resumeVideo = p1 as ApiResponse<*>
        when (resumeVideo) {
            is ApiMessageResult -> {
                // A success with a null string starts nothing. A non-null uri opens
                // VideoCvPlayActivity through videoCvPlayLauncher, passing the uri under
                // "VIDEO_CV_URI".
                val uri = resumeVideo.data as String?
                if (uri != null) {
                    val uriString = uri
                    activity.videoCvPlayLauncher.launch(
                        Intent(activity, VideoCvPlayActivity::class.java).apply {
                            putExtra("VIDEO_CV_URI", uriString)
                        }
                    )
                }
            }
            is ApiErrorResult -> activity.showError()
            else -> {}
        }
    }

    // ── id=7 ─────────────────────────────────────────────────────────────────
    private fun setupCompletenessLevelObserver(p1: Any?) {
        // p1 must be an Int percentage. It fills the label, the text and the progress bar, in that
        // order.
        val profileCompletionRatio = p1 as Int
        // The label is fetched in the language held by JobsApiClient.instance, not in the device
        // locale.
        activity.binding.personalInfo.cvCompletionLabel.text =
            activity.getStringOnRequestedLanguage(JobsApiClient.instance.language, R.string.label_completion_level)
        activity.binding.personalInfo.cvCompletionLayout.show()
        // Example: 75 becomes the text "75%".
        activity.binding.personalInfo.cvCompletionPercentage.text = "$profileCompletionRatio%"
        activity.binding.personalInfo.cvCompletionLabel.show()
        // Animates the bar's progress property from its current value to the new ratio over 500
        // ms.
        ObjectAnimator.ofInt(
            activity.binding.personalInfo.cvCompletionProgress,
            "progress",
            profileCompletionRatio
        ).apply {
            duration = 500
            start()
        }
        // Asks the activity to rebuild its options menu after the completion value changes.
        activity.invalidateOptionsMenu()
    }

    // ── id=8 ─────────────────────────────────────────────────────────────────
    private fun setupLanguagesObserver(p1: Any?) {
        // Rebuilds the chip group in profileVisibilityGroup from the given list. The check state
        // comes from formViewModel.privacyLevel.
        val learningLanguages = p1 as ArrayList<GeneralObject>?
        val learningLanguagesContainer = activity.binding.profileActions.profileVisibilityGroup
        // Old chips are removed before new ones are added, so repeated deliveries do not stack
        // chips.
        if (learningLanguagesContainer.childCount != 0) {
            learningLanguagesContainer.removeAllViews()
        }
        // Sorting runs only for two or more items and reorders the passed list in place, using the
        // comparator ListComparators(12).
        if (learningLanguages != null && learningLanguages.size > 1) {
            learningLanguages.sortWith(coil3.ListComparators(12))
        }
        // A null list adds no chips, which leaves the group empty after the removal above.
        for (learningLanguage in (learningLanguages ?: arrayListOf())) {
            val item = LayoutInflater.from(activity).inflate(
                R.layout.item_choice_chip,
                learningLanguagesContainer,
                false
            )
            (item as Chip).let { chip ->
                chip.setId(learningLanguage.id)
                // The chip keeps its GeneralObject as the tag, and uses the item's id as its view
                // id.
                chip.setText(learningLanguage.name)
                chip.setTag(learningLanguage)
                // A chip is checked when privacyLevel equals its id. A null privacyLevel leaves
                // every chip unchecked.
                val isChecked = (activity.formViewModel.privacyLevel.value as Int?)?.let { id ->
                    learningLanguage.id == id
                } ?: false
                chip.setChecked(isChecked)
                // The inflated chip is added to the group by hand, because inflate was called with
                // attachToRoot false.
                learningLanguagesContainer.addView(item)
            }
        }
        // The EditCvChipListener with mode 1 is set after all chips are built. The group replaces
        // any listener set by an earlier call.
        learningLanguagesContainer.setOnCheckedStateChangeListener(
            EditCvChipListener(1, activity)
        )
    }

    // ── id=9 ─────────────────────────────────────────────────────────────────
    private fun setupDownloadPdfClickListener(p1: Any?) {
        // Posts the "my_cv_download_as_pdf" event before the download path is chosen.
        p1 as View
        EventBus.post("my_cv_download_as_pdf")
        // Below Android R (API 30), the write storage permission is requested through
        // storagePermissionLauncher. On R and later, the download starts at once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            activity.storagePermissionLauncher.launch(PermissionsHelper.writeExternalStoragePermission)
        } else {
            activity.startResumeDownload()
        }
    }

    // ── id=10 ────────────────────────────────────────────────────────────────
    private fun setupDownloadOnlineClickListener(p1: Any?) {
        // Takes the same permission-or-download path as the PDF handler, but marks the download
        // for sharing and posts no event.
        p1 as View
        // The flag is set before the download or permission request starts, so it is in place when
        // either path runs.
        activity.shareAfterDownload = true
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            activity.storagePermissionLauncher.launch(PermissionsHelper.writeExternalStoragePermission)
        } else {
            activity.startResumeDownload()
        }
    }

    // ── id=11 ────────────────────────────────────────────────────────────────
    private fun setupDeleteMyAccountObserver(p1: Any?) {
        // The whole ApiResponse is handed to the activity, which handles every state.
        val deleteResume = p1 as ApiResponse<*>
        activity.handleDeleteAccountResult(deleteResume)
    }

    // ── id=12 ────────────────────────────────────────────────────────────────
    private fun setupMyCvClickListener(p1: Any?) {
        // Opens OwnCvViewActivity with the resume slug under "user_slug" and "own" set to true.
        p1 as View
        val intent = Intent(activity, OwnCvViewActivity::class.java)
        // The slug is null when resumeResult or its data is missing. The null is still put into
        // the intent.
        val resumeResult = activity.resumeViewModel.resumeResult.value as ApiResponse<*>?
        val slug = (resumeResult?.data as ResumeData?)?.slug
        intent.putExtra("user_slug", slug)
        intent.putExtra("own", true)
        activity.startActivity(intent)
    }

    // ── id=13 ────────────────────────────────────────────────────────────────
    private fun setupWorkExperienceObserver(p1: Any?) {
        // Shows the list or the empty wrapper, depending on whether any experience exists.
        val workExperience = p1 as ArrayList<CvViewExperience>
        val hasExperience = workExperience.isNotEmpty()
        activity.binding.experience.rvItems.setVisible(hasExperience)
        activity.binding.experience.emptyWrapper.setVisible(!hasExperience)
        // A new ArrayList of copy() results is submitted, so the adapter does not hold the same
        // item objects as the source list.
        activity.experienceListAdapter.submitList(ArrayList(workExperience.map { it.copy() }), null)
        // With experience, the title is the career label, a space and experienceSummary.duration.
        // A null duration leaves the label followed by a single space. With none, the title is the
        // add-experience text.
        activity.binding.experience.header.title.text = if (hasExperience) {
            "${activity.getString(R.string.cv_card_label_career)} ${activity.resumeViewModel.resume.experienceSummary?.duration ?: ""}"
        } else {
            activity.getString(R.string.cv_add_experience)
        }
    }

    // ── id=14 ────────────────────────────────────────────────────────────────
    private fun setupEducationObserver(p1: Any?) {
        // Shows the list or the empty wrapper, and submits copies the same way the experience
        // handler does.
        val education = p1 as ArrayList<CvViewEducation>
        val hasEducation = education.isNotEmpty()
        activity.binding.education.rvItems.setVisible(hasEducation)
        activity.binding.education.emptyWrapper.setVisible(!hasEducation)
        activity.educationListAdapter.submitList(ArrayList(education.map { it.copy() }), null)
        // The header title changes only when there is education. An empty list leaves the title as
        // it was.
        if (hasEducation) {
            val educationTitle = activity.binding.education.header.title
            // A non-empty educationSummary is shown as the title, and an empty one hides the
            // title.
            if (activity.educationSummary.isNotEmpty()) {
                educationTitle.show()
                educationTitle.text = activity.educationSummary
            } else {
                educationTitle.hide()
            }
        }
    }

    // ── id=15 ────────────────────────────────────────────────────────────────
    private fun setupAddWorkExperienceClickListener(p1: Any?) {
        // Starts ExperienceActivity through addExperienceLauncher.
        p1 as View
        activity.addExperienceLauncher.launch(Intent(activity, ExperienceActivity::class.java))
    }

    // ── id=16 ────────────────────────────────────────────────────────────────
    private fun setupAddEducationClickListener(p1: Any?) {
        // Starts EducationActivity through addEducationLauncher.
        p1 as View
        activity.addEducationLauncher.launch(Intent(activity, EducationActivity::class.java))
    }

    // ── id=17 ────────────────────────────────────────────────────────────────
    private fun setupLocationObserver(p1: Any?) {
        // A null list is ignored. Otherwise the two preference lists in resumeViewModel are
        // cleared and refilled by preferenceType.
        val dataLocation = p1 as ArrayList<Preference>?
        dataLocation?.let {
            // Visibility is set here from the total count, then set again below from each
            // category's own count. Example: two "location" items and no "timeAndPay" item first
            // show both lists, then hide the time-and-pay list and its title.
            val preferences = activity.binding.preferences
            val preferencesViewModel = activity.resumeViewModel
            preferences.rvLocationPreferences.setVisible(dataLocation.size > 0)
            preferences.rvTimeAndPayPreferences.setVisible(dataLocation.size > 0)
            preferences.noPreferenceWrapper.setVisible(dataLocation.isEmpty())
            // The held lists are cleared and refilled in place. If either value is null, its clear
            // and adds are skipped and its count reads as 0.
            preferencesViewModel.locationPreferences.value?.clear()
            preferencesViewModel.timeAndPayPreferences.value?.clear()
            // Items whose preferenceType is neither "location" nor "timeAndPay" are dropped.
            for (location in dataLocation) {
                when (location.preferenceType) {
                    "location" -> preferencesViewModel.locationPreferences.value?.add(location)
                    "timeAndPay" -> preferencesViewModel.timeAndPayPreferences.value?.add(location)
                }
            }

            preferences.locationPreferencesTitle.setVisible(
                (preferencesViewModel.locationPreferences.value?.size ?: 0) > 0
            )
            preferences.rvLocationPreferences.setVisible(
                (preferencesViewModel.locationPreferences.value?.size ?: 0) > 0
            )
            preferences.timeAndPayPreferencesTitle.setVisible(
                (preferencesViewModel.timeAndPayPreferences.value?.size ?: 0) > 0
            )
            preferences.rvTimeAndPayPreferences.setVisible(
                (preferencesViewModel.timeAndPayPreferences.value?.size ?: 0) > 0
            )
            // Both adapters receive copies of the refilled lists. A null list is submitted as
            // null.
            activity.locationTypeAdapter.submitList(
                preferencesViewModel.locationPreferences.value?.map { it.copy() }, null
            )
            activity.timeAndPayAdapter.submitList(
                preferencesViewModel.timeAndPayPreferences.value?.map { it.copy() }, null
            )
        }
    }

    // ── id=18 ────────────────────────────────────────────────────────────────
    private fun setupDesiredLocationNameObserver(p1: Any?) {
        // The salary title and text appear only for a non-empty string, and the text is set in
        // both cases.
        val locationName = p1 as String
        activity.binding.preferences.expectedSalaryTitle.setVisible(locationName.isNotEmpty())
        activity.binding.preferences.expectedSalary.setVisible(locationName.isNotEmpty())
        activity.binding.preferences.expectedSalary.text = locationName
    }

    // ── id=19 ────────────────────────────────────────────────────────────────
    private fun setupJobSubscriptionObserver(p1: Any?) {
        // Loading shows the loader and an error hides it. A success hides the loader and shows up
        // to three recent jobs.
        val jobSubscriptionResult = p1 as ApiResponse<*>
        when (jobSubscriptionResult) {
            is EmptyApiResult -> activity.showLoading(true)
            is ApiMessageResult -> {
                activity.showLoading(false)
                val jobListResult = jobSubscriptionResult.data as JobListResult?
                val jobList = jobListResult?.items
                // The section is hidden when the items are null or empty.
                val hasResults = jobList != null && jobList.isNotEmpty()
                activity.binding.lastApplications.root.setVisible(hasResults)

                // Fewer than four items are submitted in full. Four or more are cut to the first
                // three, so five items show three.
                if ((jobListResult?.items?.size ?: 0) < 4) {
                    activity.lastApplicationListAdapter.submitList(
                        jobListResult?.items?.map { it.copy() }, null
                    )
                } else {
                    activity.lastApplicationListAdapter.submitList(
                        jobListResult?.items?.subList(0, 3)?.map { it.copy() }, null
                    )
                }
            }
            is ApiErrorResult -> {
                activity.showLoading(false)
            }
        }
    }

    // ── id=20 ────────────────────────────────────────────────────────────────
    private fun setupSettingsClickListener(p1: Any?) {
        p1 as View
        activity.jobTypePreferencesLauncher.launch(
            Intent(activity, EditJobTypePreferencesActivity::class.java)
        )
    }

    /**
     * The field's text is replaced only while it lacks focus, so the user's current typing is not
     * overwritten.
     */
    private fun updateFirstName(p1: Any?) {
        val firstName = p1 as String?
        val editText = activity.binding.personalInfo.inpFirstName
        if (!editText.hasFocus()) {
            editText.setText(firstName)
            // The cursor moves to the end of the new text. A null name gives position 0.
            editText.setSelection(firstName?.length ?: 0)
        }
        // The error is cleared on every call, even when the text was not replaced.
        editText.clearError()
    }

    // Callback 22 — updateLastName
    private fun updateLastName(p1: Any?) {
        // Uses the same focus rule as updateFirstName, applied to the last-name field.
        val lastName = p1 as String?
        val editText = activity.binding.personalInfo.inpLastName
        if (!editText.hasFocus()) {
            editText.setText(lastName)
            editText.setSelection(lastName?.length ?: 0)
        }
        // The error clears whether or not the text was replaced.
        editText.clearError()
    }

    // Callback 23 — updateChips
    private fun updateChips(p1: Any?) {
        // Rebuilds the chip group from the list. A chip is checked when its name equals
        // formViewModel.gender.
        val predictiveCitizenships = p1 as ArrayList<GeneralObject>
        val citizenshipChipGroup = activity.binding.personalInfo.choiceChipGroup

        val context = activity

        // All chips are removed first, so each call leaves exactly one chip per list item.
        citizenshipChipGroup.removeAllViews()

        for (citizenship in predictiveCitizenships) {
            val item = LayoutInflater.from(context).inflate(
                R.layout.item_choice_chip,
                citizenshipChipGroup,
                false
            )
            (item as Chip).let { chip ->

                with(chip) {
                    id = citizenship.id
                    text = citizenship.name
                    tag = citizenship
                    // The comparison uses the item's name, not its id. A null gender leaves every
                    // chip unchecked.
                    isChecked = citizenship.name == activity.formViewModel.gender.value
                }

                citizenshipChipGroup.addView(chip)
            }
        }

        // EditCvChipListener with mode 0 is attached after the chips are added.
        citizenshipChipGroup.setOnCheckedStateChangeListener(
            EditCvChipListener(0, activity)
        )
    }

    // Callback 24 — formatBirthDate
    private fun updateBirthDate(p1: Any?) {
        // Fills the birth-date label and value in the API client's language, and prepares the
        // error text.
        val impl = p1 as Date?
        val BIRTH_DATE_FIELD = activity.binding.personalInfo.birthDate
        val BIRTH_DATE_LABEL_VIEW = BIRTH_DATE_FIELD.tvLabel
        val BIRTH_DATE_VALUE_VIEW = BIRTH_DATE_FIELD.tvValue
        val BIRTHDAY_ERROR_VIEW = activity.binding.personalInfo.birthDateError

        BIRTH_DATE_LABEL_VIEW.text = activity.getStringOnRequestedLanguage(
            JobsApiClient.instance.language, R.string.global_label_birth_date
        )
        // When the formatted date is blank, the localized "select" text is shown instead.
        BIRTH_DATE_VALUE_VIEW.text = DateFormatHelper.getStandardDateFormat(impl)
            .ifBlank { activity.getStringOnRequestedLanguage(JobsApiClient.instance.language, R.string.select) }

        BIRTHDAY_ERROR_VIEW.text =
            activity.getStringOnRequestedLanguage(JobsApiClient.instance.language, R.string.msg_error_birthday_requested)
        // The error text is set but made INVISIBLE, which hides it while keeping its layout space.
        BIRTHDAY_ERROR_VIEW.visibility = View.INVISIBLE
    }

    // Callback 25 — updateUserLocation
    private fun updateUserLocation(p1: Any?) {
        // Fills the location field only while it is empty, so text the user already entered is
        // kept.
        val city = p1 as String?

        val predictiveLocation = activity.binding.personalInfo.userLocation

        val previousLocation = predictiveLocation.text.toString()
        if (previousLocation.length == 0) {
            // Passing false to setText sets the text without running the autocomplete filter.
            predictiveLocation.setText(city, false)
            predictiveLocation.setSelection(city?.length ?: 0)

            // The keyboard is hidden only when the field was filled here.
            predictiveLocation.hideSoftKeyboard()
        }
        // The field's error clears on every call.
        activity.binding.personalInfo.userLocation.clearError()
    }

    // Callback 26 — askRecordOrUpload
    private fun showVideoOptionsDialog(p1: Any?) {
        // Shows a cancelable dialog that offers record or upload, with upper-cased button labels.
        p1 as View

        val context = activity

        MaterialAlertDialogBuilder(context).apply {
            this@apply.setCancelable(true)
            this@apply.setTitle(context.getString(R.string.label_record_or_upload_video))
            this@apply.setMessage(context.getString(R.string.label_record_or_upload_video_text))
            // The record button uses EditCvVideoPermissionListener with mode 0, built from the
            // builder and the activity.
            this@apply.setPositiveButton(
                context.getString(R.string.label_record).uppercase(Locale.ROOT),
                EditCvVideoPermissionListener(this, context, 0)
            )

            // The upload button uses the same listener type with mode 1.
            this@apply.setNegativeButton(
                context.getString(R.string.label_upload).uppercase(Locale.ROOT),
                EditCvVideoPermissionListener(this, context, 1)
            )
            this@apply.create()
            // The dialog is shown only when the activity is not destroyed.
            if (!context.isDestroyed) {
                this@apply.show()
            }
        }
    }

    // Callback 27 — playVideoCv
    private fun playVideoCv(p1: Any?) {
        // Posts "video_cv_play", then requests the video only when the stored videoUrl is not
        // blank.
        p1 as View

        EventBus.post("video_cv_play")

        val editCvViewModel = activity.resumeViewModel

        // A null privateInformation or videoUrl becomes an empty string, so no request starts.
        val videoCvUri = editCvViewModel.privateInformation.value?.videoUrl ?: ""
        if (videoCvUri.isNotBlank()) {
            // Runs EditCvSuspendLambdas with mode 21 for the url on the IO dispatcher within
            // resumeViewModel's scope.
            editCvViewModel.viewModelScope.launch(
                Dispatchers.IO,
                block = coil3.EditCvSuspendLambdas(videoCvUri, editCvViewModel, null, 21) as suspend CoroutineScope.() -> Unit
            )
        }
    }

    // Callback 28 — startAiInterview
    private fun startAiInterview(p1: Any?) {
        // Launches AiInterviewActivity with "no_redirect" set to true.
        p1 as View
        activity.aiInterviewLauncher.launch(
            Intent(activity, AiInterviewActivity::class.java).apply {
                putExtra("no_redirect", true)
            }
        )
    }

    private fun setupPredictiveAutoCompleteObserver(p1: Any?) {
        // Replaces the places adapter's items with the given list. An empty list clears the
        // adapter.
        val predictivePobObserver = p1 as List<Place>

        with(activity.placesAutoCompleteAdapter) {
            clear()
            if (!predictivePobObserver.isEmpty()) {
                addAll(predictivePobObserver)
            }
        }

        // Once the adapter data is updated, the dropdown part stops if the field is not attached
        // to a window.
        activity.binding.personalInfo.userLocation.let {
            if (!it.isAttachedToWindow) {
                return
            }
            // The adapter is set to null and then set again before showDropDown, so the dropdown
            // opens on the refreshed adapter.
            it.setAdapter(null as PlacesAutoCompleteAdapter?)
            it.setAdapter(activity.placesAutoCompleteAdapter)
            it.showDropDown()
        }
    }
}
