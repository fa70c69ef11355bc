/*
 * Shared base for the Bia message holders; it keeps the item view as rootView.
 */
package ro.cyvivan.app.modules.common.bia.adapter.viewholder

import android.view.View

import ro.cyvivan.components.recyclerviewV2.adapter.BaseViewHolder

abstract class BiaMessageViewHolder(
    binding: View
) : BaseViewHolder<Any>(binding) {
    val rootView = binding
}
