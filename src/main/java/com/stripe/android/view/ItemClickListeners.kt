package com.stripe.android.view

import android.view.View
import android.widget.AdapterView
import ro.cyvivan.app.entity.filterable.FilterableStringEntity
import ro.cyvivan.app.modules.common.checkout.view.CheckoutBottomSheet

/**
 * The app's item-click listeners, which the shrinker merged (not Stripe's code); [kind]
 * selects the list. Kind 8, the claim dialog's title suggestions (written from CheckoutBottomSheet):
 * the title picked becomes the claim's title, with no occupation id, as typed text without
 * suggestions does.
 */
class ItemClickListeners(private val owner: Any, private val kind: Int) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        when (kind) {
            8 -> {
                val sheet = owner as CheckoutBottomSheet
                val item = parent!!.adapter.getItem(position) as FilterableStringEntity
                sheet.claimViewModel.setTitleAndOccupation(item.data.orEmpty(), "")
            }
            else -> throw IllegalStateException("kind $kind is not in the build")
        }
    }
}
