/*
 * Runs the job editor's click and observer callbacks, one action per instance, chosen by the index
 * given at construction; invoke casts its untyped argument to whatever that branch expects. Click
 * branches either launch picker screens through the activity's result launchers, passing current
 * view-model values as extras, or call view-model actions. Observer branches copy LiveData values
 * into the binding. Index 6 and index 8 give AddEditJobCallbacks instances with indexes 13 and 12
 * to a dialog and to the places helper. Every ApiResponse branch shows progress on EmptyApiResult
 * and hides it on a message or error result.
 */
package ro.cyvivan.app.modules.company.addJob.view

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import com.google.android.flexbox.FlexboxLayoutManager
import java.io.Serializable
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.extensions.color
import ro.cyvivan.app.components.extensions.fromHtml
import ro.cyvivan.app.components.extensions.hide
import ro.cyvivan.app.components.extensions.setVisible
import ro.cyvivan.app.components.extensions.show
import ro.cyvivan.app.components.helpers.googlePlaces.PlacesAutocompleteHelper
import ro.cyvivan.app.components.helpers.googlePlaces.PlacesSearchType
import ro.cyvivan.app.components.ui.adapter.PlacesAutoCompleteAdapter
import ro.cyvivan.app.components.ui.view.cv.SpacesItemDecoration
import ro.cyvivan.app.entity.candidate.GeneralObject
import ro.cyvivan.app.entity.openapi.ActivationServiceLists
import ro.cyvivan.app.entity.openapi.CoachingChatMessage
import ro.cyvivan.app.entity.openapi.JobPostBody
import ro.cyvivan.app.entity.openapi.LocationHelperClass
import ro.cyvivan.app.modules.common.util.DialogUtils
import ro.cyvivan.app.modules.company.addJob.adapter.LocationChipAdapter
import ro.cyvivan.app.modules.company.addJob.adapter.SearchSuggestionAdapter
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiMessageResult
import ro.cyvivan.components.network.api.ApiResponse
import ro.cyvivan.components.network.api.EmptyApiResult

/**
 * The remainder of AddEditJobCallbacks (src/main/java): click and observer callbacks of another
 * form of the job editor, on binding parts and view-model members the built AddEditJobActivity
 * does not have; its own listeners and observers open the same pickers, save and activate, and
 * show the same answers. Index 23 (the location chips) is built there.
 */
class AddEditJobCallbacksPending(private val activity: AddEditJobActivity, private val index: Int) : (Any?) -> Unit {
    /**
     * The suppression covers the unchecked generic casts of p1, such as List<String> and
     * ArrayList<String?>.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        // Any index without its own branch, 23 included, reaches the else branch, which reads p1
        // as an ApiResponse.
        when (index) {
    // Click branches cast p1 to View even when they do not use it, so passing any other type
    // throws ClassCastException.
    0 -> {
        val it = p1 as View
        val intent = Intent(activity, EmploymentTypeListActivity::class.java)
        // The Serializable? cast makes putExtra pick its Serializable overload; a null list is
        // passed through as a null extra.
        intent.putExtra("employment_type_list", activity.viewModel.employmentTypes.value as Serializable?)
        activity.employmentTypeLauncher.launch(intent)
    }
    1 -> {
        val it = p1 as View
        val intent = Intent(activity, CareerLevelListActivity::class.java)
        intent.putExtra("career_level_list", activity.viewModel.careerLevels.value as Serializable?)
        activity.careerLevelLauncher.launch(intent)
    }
    2 -> {
        val it = p1 as View
        val intent2 = Intent(activity, SubscriberSelectorActivity::class.java)
        intent2.putExtra("subscriber_list", activity.viewModel.subscriberList.value as Serializable?)
        activity.subscriberLauncher.launch(intent2)
    }
    3 -> {
        val it = p1 as View
        activity.viewModel.saveJobPost()
    }
    4 -> {
        val it = p1 as View
        activity.viewModel.publishJob()
    }
    5 -> {
        val it = p1 as String
        // A blank id such as "" or "  " skips the fetch.
        if (!(it.isBlank())) {
            activity.viewModel.fetchJob(it)
        }
    }
    6 -> {
        val it = p1 as View
        activity.binding.extra.input.requestFocus()
        val packageId = activity.viewModel.jobPostBody.packageId
        val activationServices = activity.viewModel.activationServices.value
        // Before the services have loaded, an empty ActivationServiceLists stands in so the dialog
        // can still open.
        val dialog = ActivationServiceDialog(activity, packageId, activationServices?.data ?: ActivationServiceLists(), AddEditJobCallbacks(activity, 13))
        dialog.show()
    }
    7 -> {
        val it = p1 as View
        // This shows the hint section and then hides the tapped view, so the reveal happens only
        // once.
        activity.setSectionVisible(activity.binding.hint.root, true)
        it.hide()
    }
    8 -> {
        val it2 = p1 as String
        // The typed text is the query, and the result list goes to an index-12 instance.
        PlacesAutocompleteHelper.getPlacesAutoComplete(activity.placesClient, PlacesSearchType.FULL_ADDRESS, it2, AddEditJobCallbacks(activity, 12))
    }
    9 -> {
        val it = p1 as View
        val intent3 = Intent(activity, AddJobDescriptionActivity::class.java)
        intent3.putExtra("description", activity.viewModel.description.value)
        intent3.putExtra("title", activity.viewModel.title.value)
        intent3.putExtra("description_category", "job")
        activity.descriptionLauncher.launch(intent3)
    }
    10 -> {
        val it = p1 as View
        val intent4 = Intent(activity, AddJobDescriptionActivity::class.java)
        intent4.putExtra("description", activity.viewModel.description.value)
        intent4.putExtra("title", activity.viewModel.title.value)
        intent4.putExtra("description_category", "job")
        // This differs from index 9 only in the regenerate_description flag.
        intent4.putExtra("regenerate_description", true)
        activity.descriptionLauncher.launch(intent4)
    }
    11 -> {
        val it = p1 as View
        val intent5 = Intent(activity, CompanySelectorActivity::class.java)
        intent5.putExtra("EMPLOYER_NAME", activity.viewModel.employerName.value)
        activity.companyLauncher.launch(intent5)
    }
    12 -> {
        val it3 = p1 as List<String>
        // Clearing before addAll keeps old suggestions from mixing with new ones; an empty result
        // leaves the adapter empty.
        activity.placesAutoCompleteAdapter.clear()
        if (!(it3.isEmpty())) {
            activity.placesAutoCompleteAdapter.addAll(it3)
        }
        val locationInput = activity.binding.actions.locationInput
        if (locationInput.isAttachedToWindow) {
            // Setting the adapter to null and back rebinds it before showDropDown. A detached
            // input gets no dropdown, which avoids showing a popup without a window.
            locationInput.setAdapter(null as PlacesAutoCompleteAdapter?)
            locationInput.setAdapter(activity.placesAutoCompleteAdapter)
            locationInput.showDropDown()
        }
    }
    13 -> {
        val it3 = p1 as String
        val viewModel = activity.viewModel
        val activationServices = viewModel.activationServices
        // The first bundle whose packageId equals the chosen id is selected, and the loop stops
        // there.
        val bundles = activationServices.value?.data?.bundles ?: ArrayList()
        for (service in bundles) {
            if (service.packageId != it3) {
                continue
            }
            viewModel.selectActivationService(service)
            viewModel.setJobPost(JobPostBody(service.packageId ?: "", 0, viewModel.buildJobModel()))
            break
        }
        val subscriptionPackage = activationServices.value?.data?.subscriptionPackage
        // If the id matches both a bundle and the subscription package, this second setJobPost
        // runs last and its body replaces the first.
        if (subscriptionPackage != null && subscriptionPackage.packageId == it3) {
            viewModel.selectSubscriptionPackage(subscriptionPackage)
            viewModel.setJobPost(JobPostBody(subscriptionPackage.packageId, 0, viewModel.buildJobModel()))
        }
    }
    14 -> {
        val response = p1 as ApiResponse<*>?
        if (response != null) {
            // A null response changes nothing.
            if (response is EmptyApiResult) {
                activity.showProgress(true)
            } else if (response is ApiMessageResult) {
                activity.showProgress(false)
                // The two pricing options are fixed, with ids 0 "fix" and 1 "flex" and localized
                // names. The message result's data is not read.
                val pricingList = ArrayList<GeneralObject>()
                val fixTitle = activity.getString(R.string.bundle_title_suffix_fix)
                pricingList.add(GeneralObject(0, "fix", name = fixTitle))
                val flexTitle = activity.getString(R.string.bundle_title_suffix_flex)
                pricingList.add(GeneralObject(1, "flex", name = flexTitle))
                activity.viewModel.pricingOptions.value = pricingList
            } else if (response is ApiErrorResult) {
                activity.showProgress(false)
                // The toast gets the first error message, which may be null.
                activity.showToast(response.error?.firstErrorMessage)
            }
        }
    }
    15 -> {
        val it = p1 as Int
        val body = activity.binding.body
        // Passing false to setText stops the dropdown from filtering and opening, and the cursor
        // is then moved to the end.
        body.interviewAudio.setText(it.toString(), false)
        body.interviewAudio.setSelection(body.interviewAudio.length())
        val interviewButton = body.interviewButton
        if (activity.viewModel.titleSelected) {
            interviewButton.show()
            // A count of 0 colours the button warning and any other count colours it primary. The
            // button shows only once a title is selected.
            interviewButton.setBackgroundColor(activity.color(if (it == 0) R.color.warning else R.color.primary))
        } else {
            interviewButton.hide()
        }
    }
    16 -> {
        val it5 = p1 as String?
        activity.binding.hint.field.setText(it5)
        // Moving the selection to the field's length puts the cursor after the new text.
        activity.binding.hint.field.setSelection(activity.binding.hint.field.length())
    }
    17 -> {
        val it6 = p1 as Boolean
        activity.binding.body.premiumBadge.isChecked = it6
    }
    18 -> {
        val it6 = p1 as ArrayList<String?>?
        activity.viewModel.loadLookups(it6)
    }
    19 -> {
        val it6 = p1 as ArrayList<String?>?
        if (it6 != null && !(it6.isEmpty())) {
            activity.viewModel.loadLookups(it6, true)
        }
    }
    20 -> {
        val it6 = p1 as ArrayList<*>?
        activity.binding.panel.valueText.text = if (it6 != null && it6.isEmpty()) activity.getString(R.string.global_label_choose) else it6?.joinToString(", ") { item ->
            item as? String ?: ""
        }
    }
    21 -> {
        val it6 = p1 as ArrayList<*>?
        activity.setCareerLevelsError(null)
        activity.binding.body.applicationInfo.text = if (it6 != null && it6.isEmpty()) activity.getString(R.string.global_label_choose) else it6?.joinToString(", ")
        // Without a selected title the divider uses the border colour. With one, a null list gives
        // warning and any list, even an empty one, gives primary.
        activity.binding.body.divider.setBackgroundColor(activity.color(if (activity.viewModel.titleSelected) (if (it6 == null) R.color.warning else R.color.primary) else R.color.border))
    }
    22 -> {
        val it6 = p1 as ArrayList<String?>?
        val locations = ArrayList<LocationHelperClass>()
        // Each position becomes the helper's id, and a null entry becomes "". For example ["Cluj",
        // null] gives (0, "Cluj") and (1, ""). postValue lets this run off the main thread.
        val count = it6?.size ?: 0
        for (position in 0 until count) {
            locations.add(LocationHelperClass(position, it6?.get(position) ?: ""))
        }
        activity.viewModel.locationHelpers.postValue(locations)
    }
    24 -> {
        val it = p1 as Boolean
        // This acts only on true while nothing is loading. A null description fails the == true
        // test, so only a non-null blank one schedules action 2 a second later on the main looper.
        if (it && !(activity.viewModel.loading.value)) {
            if (activity.viewModel.description.value?.isBlank() == true) {
                Handler(Looper.getMainLooper()).postDelayed(AddJobActionRunner(activity, 2), 1000L)
            }
        }
    }
    25 -> {
        val response = p1 as ApiResponse<*>?
        if (response is EmptyApiResult) {
            activity.showProgress(true)
        } else if (response is ApiMessageResult) {
            activity.showProgress(false)
            val searchSuggestionAdapter = SearchSuggestionAdapter(activity, 0)
            // Null data is treated as an empty suggestion list.
            searchSuggestionAdapter.addAll((response.data as List<String>?) ?: emptyList())
            searchSuggestionAdapter.notifyDataSetChanged()
            val dropdown = activity.binding.bottomBar.dropdown
            // The dropdown gets the same null-then-set rebinding as the places input and is shown
            // only while attached.
            if (dropdown.isAttachedToWindow) {
                dropdown.setAdapter(null as SearchSuggestionAdapter?)
                dropdown.setAdapter(searchSuggestionAdapter)
                dropdown.showDropDown()
            }
        } else if (response is ApiErrorResult) {
            activity.showProgress(false)
        }
    }
    26 -> {
        val it = p1 as String
        activity.setDescriptionError(null)
        activity.binding.header.description.text = it.fromHtml()
        if (activity.viewModel.titleSelected) {
            // The missing or existing background is applied only after a title is selected.
            activity.binding.header.description.setBackgroundResource(if (it.isBlank()) R.drawable.bg_add_job_description_missing else R.drawable.bg_add_job_description_existing)
        }
        // The regenerate button follows isEmpty, not isBlank, so whitespace-only text shows it.
        activity.binding.header.regenerateDescriptionWithBia.setVisible(!(it.isEmpty()))
    }
    27 -> {
        val it6 = p1 as Boolean?
        if (!activity.viewModel.title.value.isNullOrEmpty()) {
            if (!activity.viewModel.description.value.isNullOrEmpty()) {
                activity.viewModel.chatGenerateQuestions()
            }
        }
    }
    28 -> {
        val it = p1 as CoachingChatMessage?
        activity.binding.header.description.text = (it?.message ?: "").fromHtml()
        activity.viewModel.chatDescription = it?.message ?: ""
        activity.binding.innerScroll.smoothScrollTo(0, 0)
    }
    else -> {
        val response = p1 as ApiResponse<*>?
        if (response is EmptyApiResult) {
            activity.showProgress(true)
        } else if (response is ApiMessageResult) {
            activity.showProgress(false)
            activity.binding.innerScroll.smoothScrollTo(0, 0)
            activity.viewModel.setDescription(activity.viewModel.chatDescription)
            // The description is set from chatDescription before checkQuestions runs.
            activity.viewModel.checkQuestions()
        } else if (response is ApiErrorResult) {
            activity.showProgress(false)
            val items = response.items
            // The error dialog appears only when the error result carries at least one item;
            // otherwise the progress is simply hidden.
            if (items != null && !(items.isEmpty())) {
                DialogUtils.showErrorMessage(activity, activity.getString(R.string.openai_add_job_error_message))
            }
        }
    }
}
    }

}
