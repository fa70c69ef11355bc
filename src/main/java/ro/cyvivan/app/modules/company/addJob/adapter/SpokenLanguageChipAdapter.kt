/*
 * Renders spoken languages as chips with the same inflate-and-hold pattern as the location chips.
 * It passes 2 to ChipViewHolder and diffs rows through SpokenLanguageDiffCallback, which keys them
 * by language rather than by an id.
 */
package ro.cyvivan.app.modules.company.addJob.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView

import ro.cyvivan.androidapp.databinding.ChipBinding
import ro.cyvivan.app.entity.openapi.SpokenLanguageRead
import ro.cyvivan.app.modules.candidate.jobApplyWizard.adapter.viewholder.ChipViewHolder
import ro.cyvivan.components.recyclerviewV2.adapter.BaseListAdapter

class SpokenLanguageChipAdapter : BaseListAdapter<SpokenLanguageRead>() {
    private val differ: AsyncListDiffer<SpokenLanguageRead> = AsyncListDiffer(this, SpokenLanguageDiffCallback())

    override fun getDiffer() = differ

    /**
     * Points at whichever chip was inflated last. The qualified this@SpokenLanguageChipAdapter
     * label in the apply block reads this field.
     */
    lateinit var binding: ChipBinding

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        binding = ChipBinding.inflateFilterSelected(LayoutInflater.from(parent.context), parent)
        return ChipViewHolder(binding.root, 2).apply {
            binding = this@SpokenLanguageChipAdapter.binding
        }
    }
}
