/*
 * Keeps a claim form's state in LiveData: a pending flag, a title with its occupation id, and the
 * latest error and result responses.
 */
package ro.cyvivan.app.modules.company.profile.claim.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ro.cyvivan.components.network.api.ApiResponse

class ClaimViewModel : ViewModel() {

    var isSubmitted = false

    val pending = MutableLiveData(false)
    val title = MutableLiveData("")
    val occupationId = MutableLiveData<String>()
    val error = MutableLiveData<ApiResponse<*>?>()
    val result = MutableLiveData<ApiResponse<*>?>()

    fun setTitleAndOccupation(title: String, occupationId: String) {
        // Occupation id is only stored with a new title; a repeated title keeps the old id.
        if (title != this.title.value) {
            this.title.value = title
            this.occupationId.value = occupationId
        }
    }
}
