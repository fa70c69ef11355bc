/*
 * Shows GeneralData entries as checkable selection rows. The base adapter reads its list through
 * the AsyncListDiffer returned here, which uses GeneralDataDiffCallback to work out row changes
 * off the main thread.
 */
package ro.cyvivan.app.modules.company.addJob.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView

import ro.cyvivan.androidapp.databinding.SelectionItemBinding
import ro.cyvivan.app.entity.company.GeneralData
import ro.cyvivan.app.modules.company.addJob.adapter.viewholder.CheckableViewHolder
import ro.cyvivan.components.recyclerviewV2.adapter.BaseListAdapter

class GeneralDataAdapter : BaseListAdapter<GeneralData>() {
    private val differ: AsyncListDiffer<GeneralData> = AsyncListDiffer(this, GeneralDataDiffCallback())

    override fun getDiffer(): AsyncListDiffer<GeneralData> = differ

    /**
     * Overwritten on every onCreateViewHolder call, so it always points at the most recently
     * inflated row, not at any particular item. The qualified this@GeneralDataAdapter label in the
     * apply block reads this field.
     */
    lateinit var binding: SelectionItemBinding

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        binding = SelectionItemBinding.inflate(LayoutInflater.from(parent.context), parent)
        return CheckableViewHolder(binding.root, 0).apply {
            binding = this@GeneralDataAdapter.binding
        }
    }
}
