package ro.cyvivan.app.modules

// The remainder of ModuleUtils (src/main/java): the helper that needs the wallet screen (P10). It
// moves back when that compiles.

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ro.cyvivan.androidapp.databinding.WalletActivityBinding
import ro.cyvivan.app.components.extensions.hide
import ro.cyvivan.app.modules.common.wallet.view.WalletActivity

object ModuleUtilsPending {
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
