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

class SpokenLanguageAdapter : BaseListAdapter<JobDetailSpokenLanguage, CvItemViewHolder<JobDetailSpokenLanguage, ChipBinding>>() {

    override val differ: AsyncListDiffer<JobDetailSpokenLanguage>
        get() = _adapterDiffer

    private val _adapterDiffer = AsyncListDiffer(this, SpokenLanguageDiffCallback())
    /**
     * Overwritten for every holder created, so it holds only the most recent one.
     */
    lateinit var binding: ChipBinding

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CvItemViewHolder<JobDetailSpokenLanguage, ChipBinding> {
        // A null inflate result fails fast with a NullPointerException.
        val view = ModuleUtils.inflate(parent, "parent", R.layout.item_spoken_language, parent, false)
            ?: throw NullPointerException("rootView")
        // The layout root must be a Chip, or this cast throws.
        val chip = view as Chip
        binding = ChipBinding(chip, chip, 5)
        val holder = CvItemViewHolder<JobDetailSpokenLanguage, ChipBinding>(binding.root, 3)
        // The holder keeps its own binding reference, so later overwrites of the shared field
        // leave it unchanged.
        holder.binding = binding
        return holder
    }
}
