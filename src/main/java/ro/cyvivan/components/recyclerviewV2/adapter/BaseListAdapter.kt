package ro.cyvivan.components.recyclerviewV2.adapter

import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView

/**
 * Items live only in the differ. Both the count and binding read its currentList.
 */
abstract class BaseListAdapter<T : Any> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var itemClickListener: ((T) -> Unit)? = null
    var itemLongClickListener: ((T, Int) -> Unit)? = null
    var itemBindListener: ((T, Int) -> Unit)? = null
    var itemCreatedListener: ((T, Int) -> Unit)? = null
    var viewTypeBinder: ((t: T, itemType: Int, itemView: Int) -> Unit)? = null
    lateinit var snapshot: androidx.compose.runtime.snapshots.PagingAndCredentialCallbacks<*, *, *>

    /** Told (position, item) when an item is tapped, after itemClickListener. */
    private var listener: ((Int, T) -> Unit)? = null

    fun setListener(listener: (position: Int, item: T) -> Unit) {
        this.listener = listener
    }

    /** The items shown now. */
    fun getList(): List<T> = getDiffer().currentList

    abstract fun getDiffer(): AsyncListDiffer<T>

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as BaseViewHolder<T>, position)
    }

    open fun bindItem(holder: BaseViewHolder<T>, position: Int) {
        holder.bind(getDiffer().currentList[holder.bindingAdapterPosition])

        // Only an adapter with a click listener takes the row's clicks; otherwise a holder's own
        // listener (set in bind) stays.
        if (itemClickListener == null) return
        holder.itemView.setOnClickListener {
            // The position is read at click time, not bind time, so a holder moved by a later diff
            // reports the item it currently shows.
            val position = holder.bindingAdapterPosition
            val item = getDiffer().currentList[position]
            itemClickListener?.invoke(item)
            listener?.invoke(position, item)
        }
    }

    final override fun getItemCount() = getDiffer().currentList.size

    /** Adds the items after the ones shown. */
    fun addAll(items: List<T>) = submitList(getList() + items)

    fun submitList(list: List<T>?, commitCallback: Runnable? = null) {
        // toList() copies the list, so later changes to the caller's list do not reach the differ.
        getDiffer().submitList(list?.toList(), commitCallback)
    }
}
