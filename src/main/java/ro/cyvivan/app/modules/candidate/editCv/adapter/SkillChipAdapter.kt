/*
 * Shows skills as chips, using the same inflation and holder type as LanguageAdapter but passing 0
 * to SkillLanguageViewHolder. Updates are matched by skill id.
 */
package ro.cyvivan.app.modules.candidate.editCv.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView

import ro.cyvivan.androidapp.databinding.ChipBinding
import ro.cyvivan.app.entity.openapi.OperationSkill
import ro.cyvivan.app.modules.candidate.editCv.adapter.viewholder.SkillLanguageViewHolder
import ro.cyvivan.components.recyclerviewV2.adapter.BaseListAdapter

class SkillChipAdapter : BaseListAdapter<OperationSkill>() {
    private val differ = AsyncListDiffer(this, SkillDiffCallback())
    /**
     * Reassigned on every row creation, so it points at the newest chip only; use the holder's own
     * binding for a given row.
     */
    private lateinit var itemBinding: ChipBinding

    override fun getDiffer(): AsyncListDiffer<OperationSkill> {
        return differ
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        itemBinding = ChipBinding.inflateSkillEditable(
            LayoutInflater.from(parent.context),
            parent
        )
        return SkillLanguageViewHolder(itemBinding.chip, 0)
            .also { it.binding = itemBinding }
    }
}
