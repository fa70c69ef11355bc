/*
 * Shows GeneralData items as filter chips, with the list kept in an AsyncListDiffer that matches
 * items by id. updateItem swaps one item into a copy of the current list and submits the copy, so
 * the differ redraws just the row whose contents changed.
 */
package ro.cyvivan.app.modules.common.filters.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView

import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.ChipBinding
import ro.cyvivan.app.entity.company.GeneralData
import ro.cyvivan.app.modules.candidate.jobList.filters.adapter.viewholder.FilterChipViewHolder
import ro.cyvivan.components.recyclerviewV2.adapter.BaseListAdapter

class FilterChipAdapter : BaseListAdapter<GeneralData>()  {

    private val differ = AsyncListDiffer(this, GeneralDataDiffCallback())
    override fun getDiffer(): AsyncListDiffer<GeneralData> {
        return differ
    }

    private lateinit var itemFilterBinding: ChipBinding

    fun updateItem(item: GeneralData) {
        val currentList = differ.currentList
        // The list is copied because the differ's current list is read-only, and submitting the
        // same list instance would not be diffed.
        val currentListClone = currentList.toMutableList()
        val itemIndex = currentListClone.indexOfFirst { it.id == item.id }

        // An id that is not in the list is ignored. For ids [1,2,3], an item with id 2 replaces
        // index 1, and an item with id 7 changes nothing.
        if (itemIndex != -1) {
            currentListClone[itemIndex] = item
            differ.submitList(currentListClone)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        itemFilterBinding = ChipBinding.bind(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_filter,
                parent,
                false
            )
        )
        return FilterChipViewHolder(itemFilterBinding.root, 1).apply {
            this.binding = itemFilterBinding
        }
    }
}
