/*
 * Base row holder whose subclasses draw one item of type T in bind; the one-argument constructor
 * passes view type 0.
 */
package ro.cyvivan.components.recyclerviewV2.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder<T : Any>(itemView: View, viewType: Int) :
    RecyclerView.ViewHolder(itemView) {

    constructor(itemView: View) : this(itemView, 0)

    abstract fun bind(item: T)

}
