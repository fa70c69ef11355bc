package ro.cyvivan.app.modules.company.profile.viewmodel

import android.Manifest
import android.app.Activity
import android.net.Uri
import android.os.Build
import androidx.activity.result.ActivityResult
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.core.content.IntentCompat
import ro.cyvivan.app.entity.Place
import ro.cyvivan.app.components.helpers.forCoroutine.SearchableBenefitListHelper
import ro.cyvivan.app.components.storage.AppStorage
import retrofit2.converter.jackson.CompanyResponseHandler
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.modules.company.cvView.view.ApiResponseHandler
import ro.cyvivan.app.modules.company.profile.view.EditProfileActivity
import ro.cyvivan.app.modules.company.profile.view.ProfileImageUploader
import ro.cyvivan.components.network.api.ApiService
import ro.cyvivan.components.network.api.JobsApiClient
import ro.cyvivan.app.entity.candidate.GeneralObject
import ro.cyvivan.app.entity.company.NewEmployer
import ro.cyvivan.app.entity.openapi.GalleryHelperClass
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiMessageResult
import ro.cyvivan.components.network.api.ApiResponse
import ro.cyvivan.components.network.api.EmptyApiResult

class CompanyProfileViewModel : ViewModel() {

    val employersState = MutableLiveData<ApiResponse<*>>()

    val employerData = MutableLiveData<NewEmployer>()
    val nameData = MutableLiveData<String>()
    val logoData = MutableLiveData<String>()
    val locationData = MutableLiveData<String>()
    val descriptionData = MutableLiveData<String>()
    val galleryData = MutableLiveData<ArrayList<GalleryHelperClass>>()
    val benefitsData = MutableLiveData<ArrayList<Int>>()

    val categoriesData = MutableLiveData<ArrayList<GeneralObject>>()
    val visibleCategoriesData = MutableLiveData<ArrayList<GeneralObject>>()
    var showAll: Boolean = false

    // Form fields
    val applyMessageData = MutableLiveData<String>()
    val applyMessageEnabledData = MutableLiveData<Boolean>()
    val isMainData = MutableLiveData<Boolean>()
    val validationState = MutableLiveData<ApiResponse<*>>()

    val saveResult = MutableLiveData<ApiResponse<*>>()
    val deleteResult = MutableLiveData<ApiResponse<*>>()
    val uploadResult = MutableLiveData<ApiResponse<*>>()
    val savingState = MutableLiveData<ApiResponse<*>>()

    var isRefreshing = false

    var isCreateMode: Boolean = true
    val initialPage: Int = 1

    fun prepareEmployerForEdit() {
        isCreateMode = true
        val employer = NewEmployer()
        val response = employersState.value
        // Only the apply message of the first authorized employer carries over. Every other field
        // of the new employer keeps its default.
        if (response != null && (response.data as ArrayList<NewEmployer>?)?.isNotEmpty() == true) {
            val existing = employersState.value?.data as ArrayList<NewEmployer>?
            employer.applyMessage = existing?.get(0)?.applyMessage ?: ""
        }
        employerData.postValue(employer)
    }

    fun buildEmployerFromForm(): NewEmployer {
        val employer = NewEmployer()
        // Unset form fields fall back to 0, empty strings, empty lists or false. Only
        // experienceOccupation can stay null.
        employer.id = employerData.value?.id ?: 0
        employer.name = nameData.value ?: ""
        employer.description = descriptionData.value ?: ""
        employer.locationName = locationData.value ?: ""
        employer.benefits = benefitsData.value ?: ArrayList()
        // Form fields
        employer.applyMessage = applyMessageData.value ?: ""
        employer.applyMessageEnabled = applyMessageEnabledData.value ?: false
        // A gallery item with no image becomes an empty string, so the list keeps the gallery's
        // length and order.
        employer.images = ArrayList((galleryData.value ?: ArrayList()).map { it.image ?: "" })
        employer.logo = logoData.value ?: ""
        employer.main = isMainData.value ?: false
        employer.experienceOccupation = experienceOccupationData.value
        return employer
    }

    fun isExistingEmployer(): Boolean {
        val emp = employerData.value
        // When no employer is loaded yet, this counts as existing. Otherwise an id of 0 marks an
        // employer that has not been saved.
        return emp == null || emp.id != 0
    }

    init {
        loadEmployer()
        loadCategories()
    }

    /** The benefit groups with their benefits (searchable-benefits), drawn as the editor's chips. */
    fun loadCategories() {
        viewModelScope.launch(Dispatchers.IO) {
            usePrivateApi({ SearchableBenefitListHelper(AppStorage).getData { categoriesData.postValue(it) } }) {}
        }
    }

    fun loadEmployer() {
        // The empty result is posted first as the loading state. The request then asks for the
        // account's own employer profiles.
        employersState.postValue(EmptyApiResult())

        viewModelScope.launch(Dispatchers.IO) {
            usePrivateApi({
                val response = it.getNewEmployerProfileList(1)
                employersState.postValue(ApiMessageResult(null, response.body(), null, null))
            }) {
                employersState.postValue(ApiErrorResult())
            }
        }
    }

    var searchQuery: String = ""

    fun clearSelections() {
        benefitsData.value = ArrayList()
        categoriesData.value?.forEach { category ->
            category.childList.forEach { it.selected = false }
        }
        // The children were changed in place, so the same list is posted again to notify
        // observers.
        categoriesData.postValue(categoriesData.value)
    }

    fun updateVisibleCategories() {
        val list = ArrayList<GeneralObject>()

        if (showAll) {
            list.addAll(categoriesData.value ?: ArrayList())
        } else {
            // Until showAll is set, only the first category is visible.
            val top = categoriesData.value?.take(1) ?: ArrayList()
            list.addAll(top)
        }

        visibleCategoriesData.postValue(list)
    }

    fun updateEmployerName(employerName: String) {
        val oldName = nameData.value
        // An unchanged name sends no request. Both values below are set directly, so this must be
        // called on the main thread. A saved employer is updated with the new name; otherwise the
        // request carries only the name.
        if (employerName != oldName) {
            nameData.value = employerName
            savingState.value = EmptyApiResult()

            viewModelScope.launch(Dispatchers.IO) {
                usePrivateApi({
                    val request = employerData.value?.copy(name = employerName) ?: NewEmployer()
                    request.name = employerName

                    val response = if (request.id == 0) it.createEmployer(request) else it.updateEmployer(request.id, request)
                    savingState.postValue(ApiMessageResult(null, response.body(), null, null))
                }) {
                    savingState.postValue(ApiErrorResult())
                }
            }
        }
    }

    fun updateEmployerInList(employer: NewEmployer) {
        val employers = ArrayList<NewEmployer>()
        // The list is copied so a new instance is posted. Only the first employer with a matching
        // id is replaced (keeping its page's slugs, which the form does not hold), and with no
        // match the list is posted unchanged.
        val existing = employersState.value?.data as ArrayList<NewEmployer>? ?: ArrayList()
        employers.addAll(existing)
        employer.checked = true
        for (i in 0 until employers.size) {
            if (employers[i].id == employer.id) {
                employers[i] = employer.copy(slug = employers[i].slug, workplaceSlug = employers[i].workplaceSlug)
                break
            }
        }

        employersState.postValue(ApiMessageResult(null, employers, null, null))
    }

    val experienceData = MutableLiveData<Any>()
    val experienceOccupationData = MutableLiveData<String?>(null)

    /** Runs [call] on the signed-in API; [onError] when it throws (no connection, an unreadable answer). */
    suspend fun usePrivateApi(call: suspend (ApiService) -> Unit, onError: () -> Unit) {
        try {
            call(JobsApiClient.instance.getApi())
        } catch (e: Exception) {
            onError()
        }
    }

    /** The name field lost focus: its text is the employer's name. */
    fun onTextFocusLost(text: String) {
        if (nameData.value != text) nameData.value = text
    }

    /** The logo asks for the storage permission first (handleLogoPermissionResult picks the image). */
    fun onLogoClicked(activity: EditProfileActivity) {
        activity.storagePermissionLauncher.launch(imagePermission())
    }

    fun handleLogoPermissionResult(activity: EditProfileActivity, granted: Boolean) {
        if (granted) activity.logoPickerLauncher.launch(arrayOf("image/*")) else activity.showMessage(activity.getString(R.string.msg_something_wrong))
    }

    /** The picked logo is uploaded (variant 0: image type 1). */
    fun handleLogoResult(activity: EditProfileActivity, uri: Uri?) {
        if (uri != null) activity.lifecycleScope.launch { ProfileImageUploader(activity, uri, 0).run() }
    }

    fun handlePicturePermissionResult(activity: EditProfileActivity, granted: Boolean) {
        if (granted) activity.picturePickerLauncher.launch(arrayOf("image/*")) else activity.showMessage(activity.getString(R.string.msg_something_wrong))
    }

    /** A picked gallery picture is uploaded (variant 1: image type 0). */
    fun handlePictureResult(activity: EditProfileActivity, uri: Uri?) {
        if (uri != null) activity.lifecycleScope.launch { ProfileImageUploader(activity, uri, 1).run() }
    }

    /** The place picker's answer (a Place under "place"): its name is the employer's location. */
    fun handlePlaceResult(activity: EditProfileActivity, result: ActivityResult) {
        val data = result.data
        if (result.resultCode == Activity.RESULT_OK && data != null) locationData.value = IntentCompat.getParcelableExtra(data, "place", Place::class.java)?.name
    }

    /** Creates the employer (id 0) or updates it, then makes it the main one when so marked; the answer goes to uploadResult. */
    fun saveProfile() {
        val employer = buildEmployerFromForm()
        val wasMain = employerData.value?.main == true
        savingState.value = EmptyApiResult()
        viewModelScope.launch(Dispatchers.IO) {
            usePrivateApi({
                var response = if (employer.id == 0) it.createEmployer(employer) else it.updateEmployer(employer.id, employer)
                if (response.isSuccessful && employer.main && !wasMain && employer.id != 0) response = it.setMainEmployer(employer.id)
                // The answer's follow-up sets the form's values, so it runs on the main thread.
                withContext(Dispatchers.Main) {
                    CompanyResponseHandler(response) { result ->
                        savingState.postValue(result)
                        ApiResponseHandler(8, this@CompanyProfileViewModel, response)(result)
                    }
                }
            }) {
                savingState.postValue(ApiErrorResult())
            }
        }
    }

    fun imagePermission() =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.READ_EXTERNAL_STORAGE
}
