/*
 * Makes a message's content view clickable and sends each click to a CallbackDispatcher built with
 * 9, this holder and the message.
 */
package ro.cyvivan.app.modules.common.bia.adapter.viewholder

import android.view.View
import android.widget.TextView

import ro.cyvivan.androidapp.databinding.SelectionItemBinding
import ro.cyvivan.app.components.extensions.setSafeOnClickListener
import ro.cyvivan.app.entity.openapi.BiaMessage
import ro.cyvivan.app.modules.candidate.jobList.filters.view.CallbackDispatcher

class ViewResultsViewHolder(view: View) : BiaMessageViewHolder(view) {


    /**
     * Must be assigned before bind. contentView must be a TextView, or the cast throws.
     */
    lateinit var binding: SelectionItemBinding

    override fun bind(item: Any) {

        val message = item as BiaMessage

        (binding.contentView as TextView).setSafeOnClickListener(
            CallbackDispatcher(9, this, message)
        )
    }
}
