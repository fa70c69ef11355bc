/*
 * Routes a click on the wallet filter sheet by kind: 0 closes it, 1 and 2 open the start or end
 * date picker, and any other kind confirms the filter.
 */
package ro.cyvivan.app.modules.common.wallet.filter.view

import android.view.View

import ro.cyvivan.app.entity.openapi.OrderTransactionFilter

class FilterClickListener(
    private val dialog: WalletFilterDialog,
    private val kind: Int
) : (View) -> Unit {
    override fun invoke(p1: View) {
        when (kind) {
            0 -> dialog.dismiss()
            1 -> dialog.showDatePicker(dialog.filter?.fromDate, "start")
            2 -> dialog.showDatePicker(dialog.filter?.toDate, "end")
            else -> {
                // Confirming passes onSuccess the dialog's filter, or a new empty one when the
                // dialog got null, and only then dismisses.
                dialog.onSuccess.invoke(dialog.filter ?: OrderTransactionFilter())
                dialog.dismiss()
            }
        }
    }
}
