/*
 * Creates chip rows for a list of GeneralData filter options, with AsyncListDiffer and
 * GeneralDataDiffCallback tracking list changes for BaseListAdapter. Each onCreateViewHolder
 * inflates the chip layout, wraps the chip in a ChipBinding and attaches that binding to a new
 * CvItemViewHolder.
 */
package ro.cyvivan.app.modules.common.messageList.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.ChipBinding
import ro.cyvivan.app.entity.company.GeneralData
import ro.cyvivan.app.modules.candidate.cvView.adapter.viewholder.CvItemViewHolder
import ro.cyvivan.components.recyclerviewV2.adapter.BaseListAdapter

class FilterConversationAdapter : BaseListAdapter<GeneralData>() {
    private val differ = AsyncListDiffer(this, GeneralDataDiffCallback())
    override fun getDiffer() = differ

    /**
     * Each holder creation replaces this, so it only refers to the latest chip.
     */
    lateinit var binding: ChipBinding

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_filter_conversation_list, parent, false)
            ?: throw NullPointerException("rootView")
        // The layout's root must itself be a Chip, or this cast throws ClassCastException.
        val chip = view as Chip

        // the chip is both the root and the content view of this layout
        binding = ChipBinding(chip, chip, 3)


        return CvItemViewHolder(binding.root, 5)
            .also { it.binding = binding }
    }

}
