/*
 * Starts a background search for a term and exposes two LiveData values of any type for the
 * results.
 */
package ro.cyvivan.app.modules.company.addJob.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SearchTermViewModel : ViewModel() {
    var currentTerm: String = ""
    val primaryLiveData: MutableLiveData<Any> = MutableLiveData()
    val secondaryLiveData: MutableLiveData<Any> = MutableLiveData()

    /**
     * A call with the same term as currentTerm launches nothing; this method never assigns
     * currentTerm, so after the first search it keeps its value until something else changes it.
     */
    fun search(term: String) {
        if (currentTerm != term) {
            // The search runs as a shared coroutine body on the IO dispatcher.
            @Suppress("UNCHECKED_CAST")
            viewModelScope.launch(
                Dispatchers.IO,
                block = io.livekit.android.room.ApiCallSuspendLambdas(term, this, null, 22) as suspend CoroutineScope.() -> Unit,
            )
        }
    }
}
