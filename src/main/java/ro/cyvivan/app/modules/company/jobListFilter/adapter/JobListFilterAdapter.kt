/*
 * Shows each GeneralData as a Chip labelled with its name; only selected ones show the close icon.
 * Taps on the chip and on its close icon go to two callbacks the caller sets, and they do nothing
 * until set. Each setter returns the adapter so the two can be chained. Submitted lists are diffed
 * by the callback below.
 */
package ro.cyvivan.app.modules.company.jobListFilter.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import ro.cyvivan.app.entity.company.GeneralData

/**
 * The job list's filter chips: a tap opens the filter, a selected one can be closed (removed).
 */
class JobListFilterAdapter : ListAdapter<GeneralData, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<GeneralData>() {
    /**
     * Two items count as the same chip only when both identifier and name match; their contents
     * are then compared with equals.
     */
    override fun areItemsTheSame(oldItem: GeneralData, newItem: GeneralData) = oldItem.identifier == newItem.identifier && oldItem.name == newItem.name
    override fun areContentsTheSame(oldItem: GeneralData, newItem: GeneralData) = oldItem == newItem
}) {
    private var itemClick: (GeneralData) -> Unit = {}
    private var remove: (GeneralData) -> Unit = {}

    fun onItemClick(listener: (GeneralData) -> Unit) = apply { itemClick = listener }

    fun onRemove(listener: (GeneralData) -> Unit) = apply { remove = listener }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(Chip(parent.context)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val filter = getItem(position)
        (holder.itemView as Chip).apply {
            text = filter.name
            isCloseIconVisible = filter.selected
            setOnClickListener { itemClick(filter) }
            setOnCloseIconClickListener { remove(filter) }
        }
    }
}
