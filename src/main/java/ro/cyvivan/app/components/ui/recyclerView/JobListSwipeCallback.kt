/*
 * Turns swipe gestures on list rows into per-position callbacks, and paints a coloured background,
 * label and icon behind a row while it slides. The two enable flags are fixed at construction and
 * drive the whole class. They set the swipe direction mask passed to the superclass, whether
 * swiping is on at all, which side onChildDraw decorates and which callback onSwiped may fire.
 * Reordering by drag is never possible, because the drag directions are 0 and onMove refuses every
 * move.
 */
package ro.cyvivan.app.components.ui.recyclerView

import android.content.Context
import android.graphics.Canvas
import android.util.TypedValue
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import it.xabaras.android.recyclerview.swipedecorator.RecyclerViewSwipeDecorator
import ro.cyvivan.androidapp.R

class JobListSwipeCallback(
    var context: Context,
    private val swipeLeftEnabled: Boolean = false,
    private val swipeRightEnabled: Boolean = false,
    private val toLeftCallback: ((position: Int) -> Unit),
    private val toRightCallback: ((position: Int) -> Unit)
) : ItemTouchHelper.SimpleCallback(
    0,
    when {
        /**
         * LEFT and RIGHT are separate bit flags, so adding them gives the same mask as OR-ing
         * them. With both flags true either direction is allowed; with neither the mask is 0 and
         * no swipe can start.
         */
        swipeLeftEnabled && swipeRightEnabled -> {
            ItemTouchHelper.LEFT + ItemTouchHelper.RIGHT
        }

        swipeLeftEnabled -> ItemTouchHelper.LEFT
        swipeRightEnabled -> ItemTouchHelper.RIGHT
        else -> 0
    }
) {

    override fun isItemViewSwipeEnabled(): Boolean {
        return swipeRightEnabled || swipeLeftEnabled
    }

    override fun isLongPressDragEnabled(): Boolean {
        return swipeRightEnabled || swipeLeftEnabled
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        // The decorator is built again on every frame from the current offset dX, so the painted
        // area tracks the finger.
        val swipeDecoratorBuilder = RecyclerViewSwipeDecorator.Builder(
            c,
            recyclerView,
            viewHolder,
            dX,
            dY,
            actionState,
            isCurrentlyActive
        )

        // Only a side whose swipe is enabled gets decoration; a disabled side is left unpainted.
        if (swipeRightEnabled) {
            swipeDecoratorBuilder
                .addSwipeRightBackgroundColor(ContextCompat.getColor(context, R.color.secondary))
                .addSwipeRightLabel(context.getString(R.string.label_apply))
                .setSwipeRightLabelColor(ContextCompat.getColor(context, R.color.white))
                .setSwipeRightLabelTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                .addSwipeRightActionIcon(R.drawable.ic_done_24)
                .setSwipeRightActionIconTint(ContextCompat.getColor(context, R.color.white))
        }

        if (swipeLeftEnabled) {
            swipeDecoratorBuilder.addSwipeLeftBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.error
                )
            )
                .addSwipeLeftLabel(context.getString(R.string.label_myjobs_removed))
                .setSwipeLeftLabelColor(ContextCompat.getColor(context, R.color.white))
                .setSwipeLeftLabelTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                .addSwipeLeftActionIcon(R.drawable.ic_job_remove_24)
                .setSwipeLeftActionIconTint(ContextCompat.getColor(context, R.color.white))
        }

        // The background, label and icon are painted first, and super then applies dX as the row's
        // translation, so the row slides away and uncovers them.
        swipeDecoratorBuilder.create().decorate()

        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // Returning false rejects every move request, so rows keep their order.
        return false
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // Each direction is checked together with its flag. For example, with only
        // swipeLeftEnabled set, a LEFT swipe calls toLeftCallback and no other direction reaches a
        // callback.
        if (swipeRightEnabled && direction == ItemTouchHelper.RIGHT) {
            // The position is passed on exactly as bindingAdapterPosition reports it, which
            // RecyclerView may give as NO_POSITION. Updating the adapter after the swipe is left
            // to the callback.
            toRightCallback.invoke(viewHolder.bindingAdapterPosition)
        } else if (swipeLeftEnabled && direction == ItemTouchHelper.LEFT) {
            toLeftCallback.invoke(viewHolder.bindingAdapterPosition)
        }
    }
}
