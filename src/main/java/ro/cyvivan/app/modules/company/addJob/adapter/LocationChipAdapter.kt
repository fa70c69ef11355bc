/*
 * Renders locations as chips through ChipViewHolder, inflating each row with
 * ChipBinding.inflateFilterSelected. The base adapter diffs list updates by location id through
 * LocationDiffCallback.
 */
package ro.cyvivan.app.modules.company.addJob.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView

import ro.cyvivan.androidapp.databinding.ChipBinding
import ro.cyvivan.app.entity.openapi.LocationHelperClass
import ro.cyvivan.app.modules.candidate.jobApplyWizard.adapter.viewholder.ChipViewHolder
import ro.cyvivan.components.recyclerviewV2.adapter.BaseListAdapter

class LocationChipAdapter : BaseListAdapter<LocationHelperClass>() {
    private val differ: AsyncListDiffer<LocationHelperClass> = AsyncListDiffer(this, LocationDiffCallback())

    override fun getDiffer() = differ

    /**
     * Reassigned on every inflate, so it refers only to the newest chip. The qualified
     * this@LocationChipAdapter label in the apply block reads this field, not anything on the
     * holder.
     */
    lateinit var binding: ChipBinding

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        binding = ChipBinding.inflateFilterSelected(LayoutInflater.from(parent.context), parent)
        return ChipViewHolder(binding.root, 1).apply {
            binding = this@LocationChipAdapter.binding
        }
    }
}
