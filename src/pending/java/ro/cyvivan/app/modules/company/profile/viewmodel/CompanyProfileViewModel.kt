package ro.cyvivan.app.modules.company.profile.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ro.cyvivan.app.entity.candidate.GeneralObject
import ro.cyvivan.app.entity.company.NewEmployer
import ro.cyvivan.app.entity.openapi.GalleryHelperClass
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiMessageResult
import ro.cyvivan.components.network.api.ApiResponse
import ro.cyvivan.components.network.api.EmptyApiResult

class CompanyProfileViewModel : ViewModel() {

    val employersState = MutableLiveData<ApiResponse>()

    val employerData = MutableLiveData<NewEmployer>()
    val nameData = MutableLiveData<String>()
    val logoData = MutableLiveData<String>()
    val locationData = MutableLiveData<String>()
    val descriptionData = MutableLiveData<String>()
    val galleryData = MutableLiveData<ArrayList<GalleryHelperClass>>()
    val benefitsData = MutableLiveData<ArrayList<String>>()

    val categoriesData = MutableLiveData<ArrayList<GeneralObject>>()
    val visibleCategoriesData = MutableLiveData<ArrayList<GeneralObject>>()
    var showAll: Boolean = false

    // Form fields
    val applyMessageData = MutableLiveData<String>()
    val applyMessageEnabledData = MutableLiveData<Boolean>()
    val isMainData = MutableLiveData<Boolean>()
    val validationState = MutableLiveData<Boolean>()

    val saveResult = MutableLiveData<ApiResponse>()
    val deleteResult = MutableLiveData<ApiResponse>()
    val uploadResult = MutableLiveData<ApiResponse>()
    val savingState = MutableLiveData<ApiResponse>()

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
    }

    fun loadEmployer() {
        // The empty result is posted first as the loading state. The request then asks for page 1
        // with 10 employers.
        employersState.postValue(EmptyApiResult())

        viewModelScope.launch(Dispatchers.IO) {
            usePrivateApi({
                val response = it.getAuthorizedEmployers(1, 10)
                employersState.postValue(ApiMessageResult(data = response.body()))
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
            val top = categoriesData.value?.subList(0, 1) ?: ArrayList()
            list.addAll(top)
        }

        visibleCategoriesData.postValue(list)
    }

    fun updateEmployerName(employerName: String) {
        val oldName = nameData.value
        // An unchanged name sends no request. Both values below are set directly, so this must be
        // called on the main thread. The request carries only the name.
        if (employerName != oldName) {
            nameData.value = employerName
            savingState.value = EmptyApiResult()

            viewModelScope.launch(Dispatchers.IO) {
                usePrivateApi({
                    val request = NewEmployer()
                    request.name = employerName

                    val response = it.createEmployer(request)
                    savingState.postValue(ApiMessageResult(data = response.body()))
                }) {
                    savingState.postValue(ApiErrorResult())
                }
            }
        }
    }

    fun updateEmployerInList(employer: NewEmployer) {
        val employers = ArrayList<NewEmployer>()
        // The list is copied so a new instance is posted. Only the first employer with a matching
        // id is replaced, and with no match the list is posted unchanged.
        val existing = employersState.value?.data as ArrayList<NewEmployer>? ?: ArrayList()
        employers.addAll(existing)
        employer.setChecked(true)
        for (i in 0 until employers.size) {
            if (employers[i].id == employer.id) {
                employers[i] = employer
                break
            }
        }

        employersState.postValue(ApiMessageResult(data = employers))
    }

    val experienceData = MutableLiveData<Any>()
    val experienceOccupationData = MutableLiveData<String?>(null)
}
