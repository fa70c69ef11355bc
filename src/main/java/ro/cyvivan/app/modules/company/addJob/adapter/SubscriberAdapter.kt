/*
 * Shows subscribers as checkable selection rows built the same way as the general-data list, but
 * passes 1 instead of 0 to CheckableViewHolder. SubscriberDiffCallback compares subscribers by id
 * whenever the list is replaced.
 */
package ro.cyvivan.app.modules.company.addJob.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView

import ro.cyvivan.androidapp.databinding.SelectionItemBinding
import ro.cyvivan.app.entity.openapi.SubscriberRead
import ro.cyvivan.app.modules.company.addJob.adapter.viewholder.CheckableViewHolder
import ro.cyvivan.components.recyclerviewV2.adapter.BaseListAdapter

class SubscriberAdapter : BaseListAdapter<SubscriberRead>() {
    private val differ: AsyncListDiffer<SubscriberRead> = AsyncListDiffer(this, SubscriberDiffCallback())

    override fun getDiffer(): AsyncListDiffer<SubscriberRead> = differ

    /**
     * Overwritten on each onCreateViewHolder call, so once several rows have been created it holds
     * only the last one's binding.
     */
    lateinit var binding: SelectionItemBinding

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        binding = SelectionItemBinding.inflate(LayoutInflater.from(parent.context), parent)
        return CheckableViewHolder(binding.root, 1).apply {
            binding = this@SubscriberAdapter.binding
        }
    }
}
