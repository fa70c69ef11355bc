/*
 * Binds one selectable row whose content view is a checked text view. The viewType given at
 * construction decides how the item is read, and either way its name becomes the text and its
 * selection flag becomes the checked state.
 */
package ro.cyvivan.app.modules.company.addJob.adapter.viewholder

import android.view.View

import ro.cyvivan.androidapp.databinding.SelectionItemBinding
import androidx.appcompat.widget.AppCompatCheckedTextView
import ro.cyvivan.app.entity.company.GeneralData
import ro.cyvivan.app.entity.openapi.SubscriberRead
import ro.cyvivan.components.recyclerviewV2.adapter.BaseViewHolder

class CheckableViewHolder(
    view: View,
    val viewType: Int
) : BaseViewHolder<Any>(view, 0) {

    /**
     * This must be assigned before bind runs, because bind reads it with no check.
     */
    lateinit var binding: SelectionItemBinding

    override fun bind(item: Any) {

        // viewType 0 casts the item to GeneralData, and any other value casts it to
        // SubscriberRead, so an item of the other type throws ClassCastException.
        when (viewType) {
            0 -> {
                item as GeneralData

                // The row is one checked text view (the binding's content).
                with(binding) {

                    (contentView as AppCompatCheckedTextView).apply {
                        text = item.name
                        isChecked = item.selected
                    }
                }
            }
            else -> {
                item as SubscriberRead

                // A tap on the row is the adapter's item click.
                with(binding) {
                    val tvItem = contentView as AppCompatCheckedTextView
                    tvItem.text = item.name
                    tvItem.isChecked = item.isChecked
                }

            }
        }

    }

}
