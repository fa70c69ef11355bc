/*
 * Shows GeneralData items in a list and uses GeneralDataDiffCallback for diffing. Each row is
 * built through BenefitCategoryBinding's inflate helper instead of looking up child views by hand.
 */
package ro.cyvivan.app.modules.company.profile.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import ro.cyvivan.androidapp.databinding.BenefitCategoryBinding
import ro.cyvivan.app.entity.company.GeneralData
import ro.cyvivan.app.modules.candidate.cvView.adapter.viewholder.CvItemViewHolder
import ro.cyvivan.components.recyclerviewV2.adapter.BaseListAdapter

class GeneralDataAdapter : BaseListAdapter<GeneralData>() {
    private val differ = AsyncListDiffer(this, GeneralDataDiffCallback())
    /**
     * Replaced on each onCreateViewHolder call, so it holds only the newest row's binding.
     */
    lateinit var binding: BenefitCategoryBinding

    override fun getDiffer(): AsyncListDiffer<GeneralData> = differ

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        binding = BenefitCategoryBinding.inflateBenefitCategory(LayoutInflater.from(parent.context), parent)
        return CvItemViewHolder(binding.root, 13, false).also {
            it.binding = binding
        }
    }
}
