/*
 * Holds the wallet screen's state and starts its fetches: loadWallet runs a header-info request on
 * the IO dispatcher, and selectType runs a missing-info request. Both go through
 * WalletFetchCoroutine, which writes back into the LiveData and StateFlow fields here.
 */
package ro.cyvivan.app.modules

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import ro.cyvivan.components.network.api.EmptyApiResult

class WalletViewModel : ViewModel() {

    /**
     * Receives the loading marker and header-info errors from WalletFetchCoroutine through
     * postValue.
     */
    val statusLiveData = MutableLiveData<Any?>()
    val resultLiveData = MutableLiveData<Any?>()
    /**
     * Starts null; selectType sets EmptyApiResult, and the missing-info fetch writes
     * ApiErrorResult on failure.
     */
    val uiState = MutableStateFlow<Any?>(null)

    var walletClass: Class<*>? = null

    /** Wallet type last passed to [loadWallet]. */
    var selectedWalletType: String = ""

    /** Type last passed to [selectType]. */
    var currentType: String = ""

    private var selectTypeJob: Job? = null

    fun loadWallet(walletType: String) {
        selectedWalletType = walletType
        // Jobs from earlier loadWallet calls are not cancelled, so overlapping calls can each post
        // to statusLiveData; viewModelScope cancels them all when the view model is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            WalletFetchCoroutine(0, walletType, this@WalletViewModel).run()
        }
    }

    fun selectType(walletType: String) {
        // logging call
        org.hamcrest.TimberLog.d()
        currentType = walletType
        // Order matters here: the previous selection's job is cancelled, then uiState is reset,
        // then the new job is stored, so selectTypeJob always refers to the newest selection.
        selectTypeJob?.cancel()
        uiState.value = EmptyApiResult()
        // No dispatcher is given, so this runs on viewModelScope's main dispatcher, unlike
        // loadWallet.
        selectTypeJob = viewModelScope.launch {
            WalletFetchCoroutine(1, walletType, this@WalletViewModel).run()
        }
    }
}
