package ro.cyvivan.app.modules.company.addJob.adapter.viewholder

import android.view.View

import ro.cyvivan.androidapp.databinding.SelectionItemBinding
import ro.cyvivan.app.components.extensions.setSafeOnClickListener
import ro.cyvivan.app.entity.company.GeneralData
import ro.cyvivan.app.entity.openapi.SubscriberRead
import ro.cyvivan.app.modules.common.notificationsPermission.activity.ActionDispatcher
import ro.cyvivan.components.recyclerviewV2.adapter.BaseViewHolder

/**
 * viewType 0 binds GeneralData with no click listener. Any other value binds SubscriberRead, and
 * only that branch dispatches clicks.
 */
class CheckableViewHolder(
    view: View,
    val viewType: Int
) : BaseViewHolder(view, 0) {

    /**
     * This must be assigned before bind; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: SelectionItemBinding

    override fun bind(item: Any) {

        when (viewType) {
            0 -> {
                item as GeneralData

                with(binding) {

                    tvItem.apply {
                        text = item.name
                        isChecked = item.selected
                    }
                }
            }
            else -> {
                item as SubscriberRead

                with(binding) {
                    tvItem.text = item.name
                    tvItem.isChecked = item.isChecked

                    tvItem.setSafeOnClickListener(ActionDispatcher(this@CheckableViewHolder, 14))
                }

            }
        }

    }

}
