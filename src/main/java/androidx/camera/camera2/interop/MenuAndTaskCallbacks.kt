package androidx.camera.camera2.interop

import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.entity.company.Comment
import ro.cyvivan.app.modules.company.cvView.adapter.CommentAdapter
import ro.cyvivan.app.modules.company.cvView.adapter.viewholder.CommentViewHolder

/**
 * Shared callback holder; [kind] selects the target for the interfaces that have
 * several implementations, [c] and [b] are the captured values. The app's case is here: the menu
 * of a comment's actions ([c] its holder, [b] the comment); the library callbacks merged into it
 * wait in src/pending (MenuAndTaskCallbacks.kt there).
 */
class MenuAndTaskCallbacks(
    @JvmField val kind: Int,
    @JvmField val c: Any?,
    @JvmField val b: Any?,
) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        val holder = c as CommentViewHolder
        val comment = b as Comment
        val itemId = item?.itemId
        // action codes passed to the adapter: 0 = edit, 1 = delete
        if (itemId != null && itemId == R.id.action_edit_comment) {
            // -1 is RecyclerView's no-position value, seen when the holder is unbound or being
            // removed; the action is skipped, but the click still counts as handled.
            if (holder.bindingAdapterPosition != -1) {
                (holder.bindingAdapter as CommentAdapter)
                    .onItemAction?.invoke(comment, 0)
            }
        } else {
            // Returning false for any other id, or a null item, leaves the click unhandled so
            // other listeners can take it.
            if (itemId == null || itemId != R.id.action_delete_comment) {
                return false
            } else {
                if (holder.bindingAdapterPosition != -1) {
                    (holder.bindingAdapter as CommentAdapter).onItemAction?.invoke(comment, 1)
                }
            }
        }
        return true
    }
}
