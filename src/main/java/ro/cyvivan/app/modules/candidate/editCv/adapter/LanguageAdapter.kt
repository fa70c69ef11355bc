/*
 * Shows spoken languages as chips. Each row is inflated with ChipBinding.inflateSkillEditable and
 * wrapped in a SkillLanguageViewHolder built with 1, where SkillChipAdapter passes 0 to the same
 * holder type. List changes are matched by language rather than by id.
 */
package ro.cyvivan.app.modules.candidate.editCv.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView

import ro.cyvivan.androidapp.databinding.ChipBinding
import ro.cyvivan.app.entity.openapi.SpokenLanguageRead
import ro.cyvivan.app.modules.candidate.editCv.adapter.viewholder.SkillLanguageViewHolder
import ro.cyvivan.components.recyclerviewV2.adapter.BaseListAdapter

class LanguageAdapter : BaseListAdapter<SpokenLanguageRead>() {
    private val differ = AsyncListDiffer(this, SpokenLanguageDiffCallback())
    /**
     * Keeps only the binding of the last chip created; each holder gets its own through binding.
     */
    private lateinit var binding: ChipBinding

    override fun getDiffer(): AsyncListDiffer<SpokenLanguageRead> {
        return differ
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        binding = ChipBinding.inflateSkillEditable(
            LayoutInflater.from(parent.context),
            parent
        )
        return SkillLanguageViewHolder(binding.chip, 1)
            .also { it.binding = binding }
    }
}
