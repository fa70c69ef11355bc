/*
 * Holds the LiveData streams for the premium screen and starts loading subscription stats as soon
 * as it is created.
 */
package ro.cyvivan.app.modules.company.myPremium.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ro.cyvivan.components.network.api.EmptyApiResult

class PremiumViewModel : ViewModel() {
    val premiumData = MutableLiveData<Any>()
    val closeResult = MutableLiveData<Any>()
    var planName: String? = null
    var searchText = ""
    val saveResult = MutableLiveData<Any>()
    val loadState = MutableLiveData<Any>()
    val errorState = MutableLiveData<Any>()

    init {
        loadPremium()
    }

    fun loadPremium() {
        // Set with value on the calling thread before the launch, so observers see the loading
        // state before any result is posted from the IO coroutine.
        loadState.value = EmptyApiResult()
        viewModelScope.launch(Dispatchers.IO) {
            // Type 1 selects the subscription stats request.
            PremiumCloseJob(1, this@PremiumViewModel).execute()
        }
    }
}
