package ro.cyvivan.app.modules

// The remainder of ModuleUtils (src/main/java): the helpers that need the wallet screen (P10) and
// the full-result state. They move back when those compile.

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlinx.coroutines.flow.MutableStateFlow
import ro.cyvivan.androidapp.databinding.WalletActivityBinding
import ro.cyvivan.app.components.extensions.hide
import ro.cyvivan.app.modules.common.wallet.view.WalletActivity
import ro.cyvivan.components.network.api.ApiFullResult

object ModuleUtilsPending {
    fun createEmptyUiState(): MutableStateFlow<ApiFullResult> =
        MutableStateFlow(ApiFullResult())

    fun getWalletBinding(
        layout: SwipeRefreshLayout,
        refreshLayout: SwipeRefreshLayout,
        wallet: WalletActivity
    ): WalletActivityBinding {
        // The refresh layout is hidden before the binding is returned, so callers get the binding
        // with that layout already hidden.
        refreshLayout.hide()
        return wallet.getBinding()
    }

}
