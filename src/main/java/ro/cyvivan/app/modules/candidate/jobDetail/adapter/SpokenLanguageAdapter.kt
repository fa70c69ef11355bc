/*
 * Shows a job's spoken languages as Material chips in a list. An AsyncListDiffer works out row
 * changes through SpokenLanguageDiffCallback and notifies this adapter.
 */
package ro.cyvivan.app.modules.candidate.jobDetail.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.AsyncListDiffer

import com.google.android.material.chip.Chip

import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.ChipBinding
import ro.cyvivan.app.entity.openapi.JobDetailSpokenLanguage
import ro.cyvivan.app.modules.ModuleUtils
import ro.cyvivan.app.modules.candidate.cvView.adapter.viewholder.CvItemViewHolder
import ro.cyvivan.components.recyclerviewV2.adapter.BaseListAdapter

class SpokenLanguageAdapter : BaseListAdapter<JobDetailSpokenLanguage>() {

    override fun getDiffer(): AsyncListDiffer<JobDetailSpokenLanguage> = _adapterDiffer

    private val _adapterDiffer = AsyncListDiffer(this, SpokenLanguageDiffCallback())
    /**
     * Each onCreateViewHolder call overwrites it, so it holds only the binding of the most
     * recently created holder.
     */
    lateinit var binding: ChipBinding

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CvItemViewHolder {
        val view = ModuleUtils.inflateView(parent, R.layout.item_spoken_language, parent, false)
        // The layout's root view must be a Chip; any other root makes this cast throw.
        val chip = view as Chip
        binding = ChipBinding(chip, chip, 5)
        val holder = CvItemViewHolder(binding.root, 3)
        holder.binding = binding
        return holder
    }
}
