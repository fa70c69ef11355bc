/*
 * Shows GeneralObject categories as rows of benefit chips. The AsyncListDiffer, driven by
 * GeneralObjectDiffCallback, holds the list that getDiffer hands to the base adapter. Each new row
 * inflates a BenefitCategoryBinding and gives it to a BenefitChipViewHolder.
 */
package ro.cyvivan.app.modules.common.filters.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView

import ro.cyvivan.androidapp.databinding.BenefitCategoryBinding
import ro.cyvivan.app.entity.candidate.GeneralObject
import ro.cyvivan.app.modules.common.filters.adapter.viewHolder.BenefitChipViewHolder
import ro.cyvivan.components.recyclerviewV2.adapter.BaseListAdapter

class BenefitGroupAdapter: BaseListAdapter<GeneralObject>() {

    private val differ = AsyncListDiffer(this, GeneralObjectDiffCallback())
    override fun getDiffer(): AsyncListDiffer<GeneralObject> {
        return differ
    }

    lateinit var binding: BenefitCategoryBinding

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The field is overwritten on every call, so it holds only the binding of the most
        // recently created row.
        binding = BenefitCategoryBinding.inflateBenefitCategory(
            LayoutInflater.from(parent.context),
            parent
        )
        return BenefitChipViewHolder(binding.root).apply {
            this.binding = this@BenefitGroupAdapter.binding
        }
    }
}
