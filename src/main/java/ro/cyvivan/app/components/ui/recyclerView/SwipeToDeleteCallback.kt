package ro.cyvivan.app.components.ui.recyclerView

import android.content.Context
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * A list row swiped aside (either way) is deleted: [onDelete] gets its adapter position. Rows do
 * not move by dragging.
 */
open class SwipeToDeleteCallback(val context: Context, private val onDelete: (Int) -> Unit) :
    ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) = onDelete(viewHolder.bindingAdapterPosition)
}
