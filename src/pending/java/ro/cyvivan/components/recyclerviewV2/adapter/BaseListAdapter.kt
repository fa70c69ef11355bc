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
    lateinit var snapshot: androidx.compose.runtime.snapshots.c

    abstract fun getDiffer(): AsyncListDiffer<T>

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as BaseViewHolder<T>, position)
    }

    open fun bindItem(holder: BaseViewHolder<T>, position: Int) {
        holder.bind(getDiffer().currentList[holder.bindingAdapterPosition])

        holder.itemView.setOnClickListener {
            // The position is read at click time, not bind time, so a holder moved by a later diff
            // reports the item it currently shows.
            itemClickListener?.invoke(getDiffer().currentList[holder.bindingAdapterPosition])
        }
    }

    final override fun getItemCount() = getDiffer().currentList.size

    fun submitList(list: List<T>?, commitCallback: Runnable?) {
        // toList() copies the list, so later changes to the caller's list do not reach the differ.
        getDiffer().submitList(list?.toList(), commitCallback)
    }
}
