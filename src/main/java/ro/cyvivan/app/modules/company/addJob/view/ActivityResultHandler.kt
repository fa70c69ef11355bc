/*
 * Routes the results of activities started from the add/edit job screen back into that screen's
 * view model, choosing one branch by the mode fixed at construction. Each branch acts only on
 * RESULT_OK, so cancelled results change nothing. Parcelable extras are read with the typed call
 * on Android 13 (TIRAMISU) and later, and with the untyped call plus a safe cast below that, so an
 * extra of the wrong type gives null instead of throwing. Most branches hand the new value to the
 * view model and then call markChanged.
 */
package ro.cyvivan.app.modules.company.addJob.view

import android.app.Activity
import android.os.Build
import android.os.Parcelable
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import ro.cyvivan.app.entity.JobTitleAutocompleteResult
import ro.cyvivan.app.entity.openapi.LocationHelperClassAddJob
import ro.cyvivan.app.entity.openapi.WorkPlacement

/**
 * The mode picks which result is expected by its extra: 0 "autocomplete_result", 1 "description",
 * 2 "EMPLOYER_NAME", 3 "employment_type_list", 4 "career_level_list", 5 "location_helper"; any
 * other value reads "subscriber_list".
 */
class ActivityResultHandler(
    private val activity: AddEditJobActivity,
    private val mode: Int
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        when (mode) {
            // job title autocomplete
            0 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    val intent = result.data
                    if (intent != null) {
                        // The extras are unparcelled with the class loader that loaded the result
                        // type, so the bundle can rebuild that custom class; a null loader leaves
                        // the default in place.
                        JobTitleAutocompleteResult::class.java.classLoader?.let { intent.setExtrasClassLoader(it) }
                        val data = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            intent.getParcelableExtra(
                                "autocomplete_result",
                                JobTitleAutocompleteResult::class.java
                            )
                        } else {
                            @Suppress("DEPRECATION")
                            intent.getParcelableExtra<Parcelable>("autocomplete_result") as? JobTitleAutocompleteResult
                        }
                        // A missing extra or one of another type leaves the current job title
                        // selection untouched.
                        if (null != data) {
                            activity.viewModel.onAutoCompleteResultSelected(data)
                        }
                    }
                }
            }
            // description editor
            1 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    activity.viewModel.markChanged()
                    // A result with no intent or no extra still sets the description, to an empty
                    // string, rather than keeping the old text.
                    activity.viewModel.setDescription(result.data?.getStringExtra("description").orEmpty())
                }
            }
            // employer name
            2 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    val name = result.data?.getStringExtra("EMPLOYER_NAME")
                    // Null or blank names are dropped entirely, and then markChanged is not called
                    // either.
                    if (name != null && !name.isBlank()) {
                        val viewModel = activity.viewModel
                        val employerName = viewModel.companyName
                        // postValue delivers later on the main thread, so companyName.value still
                        // holds the old name right after this call; posting only on a difference
                        // avoids notifying observers about the same name.
                        if (name != employerName.value) {
                            employerName.postValue(name)
                        }
                        // This runs even when the returned name equals the current one.
                        viewModel.markChanged()
                    }
                }
            }
            // employment types
            3 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    val viewModel = activity.viewModel
                    // A missing list is passed on as an empty list, not skipped.
                    val list = result.data?.getStringArrayListExtra("employment_type_list") ?: arrayListOf()
                    // The value is cleared before a new ArrayList is posted, not the intent's own
                    // list instance.
                    viewModel.onEmploymentTypesChanged(list)
                    viewModel.markChanged()
                }
            }
            // career levels
            4 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    val viewModel = activity.viewModel
                    val list = result.data?.getStringArrayListExtra("career_level_list") ?: arrayListOf()
                    viewModel.onCareerLevelsChanged(list)
                    viewModel.markChanged()
                }
            }
            // location
            5 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    val viewModel = activity.viewModel
                    val intent = result.data
                    var helperClassAddJob: LocationHelperClassAddJob? = null
                    if (intent != null) {
                        LocationHelperClassAddJob::class.java.classLoader?.let { intent.setExtrasClassLoader(it) }
                        helperClassAddJob = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            intent.getParcelableExtra("location_helper", LocationHelperClassAddJob::class.java)
                        } else {
                            @Suppress("DEPRECATION")
                            intent.getParcelableExtra<Parcelable>("location_helper") as? LocationHelperClassAddJob
                        }
                    }
                    // Without a readable helper, a default-constructed one is passed on instead of
                    // leaving the previous location.
                    val locationHelper = helperClassAddJob ?: LocationHelperClassAddJob()
                    // Fully remote placement also reloads the packages (their price depends on it).
                    viewModel.onLocationHelperChanged(locationHelper)
                    viewModel.markChanged()
                }
            }
            // subscribers
            else -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    val viewModel = activity.viewModel
                    // Subscriber ids come back as integers; a missing list becomes empty.
                    val list = result.data?.getIntegerArrayListExtra("subscriber_list") ?: arrayListOf()
                    viewModel.updateSelectedSubscriberList(list)
                    viewModel.markChanged()
                    // The service lists are reloaded only after the new subscriber selection has
                    // been handed to the view model.
                    activity.viewModel.loadActivationServiceLists()
                }
            }
        }
    }
}
