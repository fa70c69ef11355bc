package ro.cyvivan.app.modules.common.filters.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import ro.cyvivan.app.entity.company.GeneralData

/**
 * The options of a filter as chips, the selected ones checked; a tap tells (option, position) to
 * [onClick]. [multiple] lets several stay checked; otherwise the tapped one is the only one.
 */
class FilterAdapter(
    private val items: List<GeneralData>,
    private val layoutType: Int,
    private val multiple: Boolean,
    private val onClick: (GeneralData, Int) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(Chip(parent.context).apply { isCheckable = true }) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        (holder.itemView as Chip).apply {
            text = item.name
            isChecked = item.selected
            setOnClickListener {
                if (!multiple) items.forEach { it.selected = false }
                item.selected = if (multiple) !item.selected else true
                val tappedPosition = holder.bindingAdapterPosition
                notifyDataSetChanged()
                onClick(item, tappedPosition)
            }
        }
    }

    override fun getItemCount() = items.size
}
