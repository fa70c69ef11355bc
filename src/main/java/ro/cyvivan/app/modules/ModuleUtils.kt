/*
 * Stateless helpers for views and UI state used by screens and view models. ViewModelFactory uses
 * them to seed OwnCvViewModel's state, and WalletFetchCoroutine uses them to post a loading marker
 * before a request.
 */
package ro.cyvivan.app.modules

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ro.cyvivan.androidapp.databinding.WalletActivityBinding
import ro.cyvivan.app.components.extensions.hide
import ro.cyvivan.app.modules.common.wallet.view.WalletActivity
import kotlinx.coroutines.flow.MutableStateFlow
import ro.cyvivan.components.network.api.ApiFullResult
import ro.cyvivan.components.network.api.ApiResponse
import ro.cyvivan.components.network.api.EmptyApiResult

object ModuleUtils {

    /**
     * The inflater comes from parent's context while the view goes into container; with
     * attachToRoot true and a non-null container, inflate returns container instead of the new
     * view.
     */
    fun inflateView(
        parent: ViewGroup,
        layoutRes: Int,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): View =
        LayoutInflater.from(parent.context)
            .inflate(layoutRes, container, attachToRoot)

    // Mask 63 leaves every field of the result null: the empty full result.
    fun createEmptyUiState(): MutableStateFlow<ApiResponse<*>> =
        MutableStateFlow(ApiFullResult(null, null, null, null, null, null, 63))

    fun getWalletBinding(
        layout: SwipeRefreshLayout,
        refreshLayout: SwipeRefreshLayout,
        wallet: WalletActivity
    ): WalletActivityBinding {
        refreshLayout.hide()
        return wallet.binding
    }

    /**
     * postValue may be called from the IO coroutine and is delivered on the main thread; if
     * several values are posted before delivery, observers see only the last one.
     */
    fun postLoadingState(liveData: MutableLiveData<Any?>, @Suppress("UNUSED_PARAMETER") result: Unit = Unit) =
        liveData.postValue(EmptyApiResult())

    // Formats with the first `count` arguments only
    fun setFormattedText(
        args: Array<out Any?>,
        count: Int,
        format: String,
        target: TextView
    ) {
        // Example: args [a, b, c], count 2 and format "%s-%s" give "a-b". copyOf pads with nulls
        // when count exceeds args.size, so %s then prints null. Fewer arguments than specifiers
        // throws MissingFormatArgumentException, a negative count throws as well, and the default
        // locale applies.
        val text = String.format(format, *args.copyOf(count))
        target.text = text
    }
}
