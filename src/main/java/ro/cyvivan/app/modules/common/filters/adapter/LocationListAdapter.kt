/*
 * Keeps the cities and a set of unchecked names; a chip is checked unless its city is in that set,
 * so new cities start checked. The close icon only reports the city to onRemove, and the chip
 * stays until updateData gets a list without it.
 */
package ro.cyvivan.app.modules.common.filters.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip

/**
 * The chosen cities as chips: each can be closed ([onRemove]) or unchecked to leave it out;
 * [getSelectedItems] gives the checked ones. [onAdd] takes a city added again.
 */
class LocationListAdapter(
    private val onAdd: (String) -> Unit,
    private val onRemove: (String) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var items: List<String> = emptyList()
    /**
     * The set is keyed by name, so two equal cities share one checked state.
     */
    private val unchecked = HashSet<String>()

    fun updateData(list: List<String>) {
        items = list
        // Unchecked {A, B} with a new list [B, C] leaves {B}, and C starts checked.
        unchecked.retainAll(list.toSet())
        notifyDataSetChanged()
    }

    fun getSelectedItems(): List<String> = items.filter { it !in unchecked }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(Chip(parent.context).apply { isCheckable = true; isCloseIconVisible = true }) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val city = items[position]
        (holder.itemView as Chip).apply {
            text = city
            // The old listener is cleared first, so setting isChecked on a recycled chip does not
            // fire the previous city's callback or call onAdd.
            setOnCheckedChangeListener(null)
            isChecked = city !in unchecked
            // Re-checking a city clears its mark and calls onAdd, while unchecking only records it
            // and sends no callback.
            setOnCheckedChangeListener { _, checked -> if (checked) { unchecked.remove(city); onAdd(city) } else unchecked.add(city) }
            setOnCloseIconClickListener { onRemove(city) }
        }
    }

    override fun getItemCount() = items.size
}
