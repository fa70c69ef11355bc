/*
 * Adapter that feeds its list through an AsyncListDiffer using FrequencyChannelDiffCallback and
 * inflates each row from item_notification_channel, whose root view is itself a SwitchCompat. Each
 * onCreateViewHolder wraps that switch in a SelectionItemBinding, stores it in the shared binding
 * field and attaches the same object to a new CvItemViewHolder. The field therefore always holds
 * the binding of the most recently created holder, not of any particular row.
 */
package ro.cyvivan.app.modules.common.settings.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView

import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.SelectionItemBinding
import ro.cyvivan.app.modules.candidate.cvView.adapter.viewholder.CvItemViewHolder
import ro.cyvivan.components.recyclerviewV2.adapter.BaseListAdapter

class NotificationChannelAdapter : BaseListAdapter<Any>() {

    private val differ = AsyncListDiffer(this, FrequencyChannelDiffCallback())

    @Suppress("UNCHECKED_CAST")
    override fun getDiffer(): AsyncListDiffer<Any> {
        // The cast is unchecked because of erasure; submitted items must be
        // FrequencyChannelObject, or the callback's typed parameters throw ClassCastException
        // while diffing.
        return differ as AsyncListDiffer<Any>
    }

    /**
     * Reading this before the first onCreateViewHolder throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: SelectionItemBinding

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout = LayoutInflater.from(parent.context).inflate(R.layout.item_notification_channel, parent, false)
            ?: throw NullPointerException("rootView")

        // The whole item layout is the switch itself
        val switchCompat = layout as SwitchCompat
        // The cast throws ClassCastException if the inflated root is not a SwitchCompat.
        binding = SelectionItemBinding(switchCompat, switchCompat, 8)

        return CvItemViewHolder(binding.root, 8).apply {
            this.binding = this@NotificationChannelAdapter.binding
        }

    }

}
