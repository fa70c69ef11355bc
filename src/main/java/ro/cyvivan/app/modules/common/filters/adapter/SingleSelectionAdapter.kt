/*
 * Shows GeneralData options as single-selection chip rows, diffed with
 * GeneralDataEqualityDiffCallback. The secondary constructor sets the tap listener and submits the
 * options straight away. onCreateViewHolder builds each SelectionItemBinding by hand from the
 * inflated layout and passes it to a CvItemViewHolder.
 */
package ro.cyvivan.app.modules.common.filters.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.google.android.material.chip.Chip

import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.SelectionItemBinding
import ro.cyvivan.app.entity.company.GeneralData
import ro.cyvivan.app.modules.candidate.cvView.adapter.viewholder.CvItemViewHolder
import ro.cyvivan.components.recyclerviewV2.adapter.BaseListAdapter

class SingleSelectionAdapter() : BaseListAdapter<GeneralData>() {

    /** Shows [options]; a tap on one tells its position to [onSelect]. */
    constructor(options: List<GeneralData>, onSelect: (Int) -> Unit) : this() {
        // The position comes from indexOf on getList(), so it is the index of the first equal
        // item. With two equal options, a tap on the second reports the first, and an item that is
        // no longer in the list gives -1.
        itemClickListener = { onSelect(getList().indexOf(it)) }
        submitList(options)
    }

    private val differ = AsyncListDiffer(this, GeneralDataEqualityDiffCallback())
    override fun getDiffer(): AsyncListDiffer<GeneralData> {
        return differ
    }

    lateinit var binding: SelectionItemBinding

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_single_selection, parent, false)
        // If the layout lacks chip_item, this fails here with the view's resource name instead of
        // failing later on a null chip.
        val chip = ViewBindings.findChildViewById<Chip>(view, R.id.chip_item)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.chip_item)
            )
        // The cast requires the layout's root to be a LinearLayout. Any other root throws
        // ClassCastException.
        val layout = view as LinearLayout
        binding = SelectionItemBinding(layout, chip, 10)

        return CvItemViewHolder(binding.root, 4, false)
            .apply {
            this.binding = this@SingleSelectionAdapter.binding
        }
    }
}
