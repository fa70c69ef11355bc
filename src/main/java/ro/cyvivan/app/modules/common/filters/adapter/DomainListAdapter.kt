/*
 * Shows a list of domains as checkable chips built in code. submitData replaces the whole list,
 * and submitValue replaces one entry. A tap hands the entry at the row's current position to
 * listener; the chip's own toggle is not written back to the data.
 */
package ro.cyvivan.app.modules.common.filters.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import ro.cyvivan.app.entity.company.GeneralData

/** Domains as chips, the selected ones checked; a tap hands the domain to [listener]. */
class DomainListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var listener: (GeneralData) -> Unit = {}
    private var items: List<GeneralData> = emptyList()

    fun submitData(list: List<GeneralData>) {
        items = list
        notifyDataSetChanged()
    }

    /** Shows [domain] in place of the one with its id. */
    fun submitValue(domain: GeneralData) {
        // Entries are matched by id, so with duplicate ids only the first is replaced, and an
        // unknown id changes nothing.
        val index = items.indexOfFirst { it.id == domain.id }
        if (index == -1) return
        // The list is copied, so one passed to submitData is not changed, and only this row is
        // rebound.
        items = items.toMutableList().also { it[index] = domain }
        notifyItemChanged(index)
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(Chip(parent.context).apply { isCheckable = true }) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val domain = items[position]
        (holder.itemView as Chip).apply {
            text = domain.name
            isChecked = domain.selected
            // The entry is read at tap time, so a value swapped in by submitValue is the one
            // handed over.
            setOnClickListener { listener(items[holder.bindingAdapterPosition]) }
        }
    }
}
