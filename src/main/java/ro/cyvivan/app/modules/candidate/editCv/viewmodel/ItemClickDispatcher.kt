package ro.cyvivan.app.modules.candidate.editCv.viewmodel

import android.view.View
import ro.cyvivan.app.entity.Platform
import ro.cyvivan.app.entity.WalletOperationItem
import ro.cyvivan.app.modules.common.wallet.view.WalletActivity
import ro.cyvivan.app.modules.common.wallet.view.WalletItemHandler
import ro.cyvivan.components.recyclerviewV2.adapter.BaseViewHolder

/**
 * The click of a list row, merged by the shrinker: ItemClickDispatcher(holder, kind, first,
 * second). Only the wallet's case is written: 16, a platform's amount on an operation's row, which
 * the wallet screen handles (WalletItemHandler).
 */
class ItemClickDispatcher(val holder: BaseViewHolder<*>, val kind: Int, val first: Any?, val second: Any?) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            16 -> WalletItemHandler(holder.itemView.context as WalletActivity, 1)(first as WalletOperationItem, second as Platform)
            else -> throw IllegalStateException("case $kind is not in the build")
        }
    }
}
