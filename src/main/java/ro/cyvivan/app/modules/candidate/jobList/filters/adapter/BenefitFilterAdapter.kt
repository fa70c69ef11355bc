/*
 * Displays benefits as filter chips: the differ computes list changes in the background with
 * BenefitDiffCallback, and each new holder gets the chip binding inflated from item_filter and
 * view type 0, so it binds its items as Benefit.
 */
package ro.cyvivan.app.modules.candidate.jobList.filters.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.ChipBinding
import ro.cyvivan.app.entity.Benefit
import ro.cyvivan.app.modules.candidate.jobList.filters.adapter.viewholder.FilterChipViewHolder
import ro.cyvivan.components.recyclerviewV2.adapter.BaseListAdapter

class BenefitFilterAdapter: BaseListAdapter<Benefit>() {

    private val differ: AsyncListDiffer<Benefit> = AsyncListDiffer(this, BenefitDiffCallback())
    override fun getDiffer(): AsyncListDiffer<Benefit> = differ

    /**
     * Reassigned on every onCreateViewHolder and handed to the holder just created, which keeps
     * its own reference.
     */
    lateinit var binding: ChipBinding

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        binding = ChipBinding.bind(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_filter, parent, false)
        )
        return FilterChipViewHolder(binding.root, 0). apply {
            this.binding = this@BenefitFilterAdapter.binding
        }
    }

}
