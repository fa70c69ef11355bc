/*
 * Routes taps on an attachment row to the adapter's onAction callback, tagging each tap with a
 * preview or a delete action code. AttachmentViewHolder creates one listener per tappable view and
 * gives it a kind. Image and name taps map to preview. Any other kind, KIND_ADD_BUTTON included,
 * maps to delete.
 */
package ro.cyvivan.app.modules.candidate.editCv.adapter.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ro.cyvivan.app.entity.candidate.Attachment
import ro.cyvivan.app.modules.candidate.editCv.adapter.AttachmentAdapter

class AttachmentClickListener(
    private val holder: AttachmentViewHolder,
    private val attachment: Attachment,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            KIND_IMAGE, KIND_ORIGINAL_NAME -> {
                // A holder that no longer has a position, for example after its row was removed,
                // drops the tap instead of reporting a stale attachment.
                if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    val adapter = holder.bindingAdapter as AttachmentAdapter
                    adapter.onAction?.invoke(
                        attachment,
                        AttachmentViewHolder.ATTACHMENT_ACTION_PREVIEW
                    )
                }
            }

            else -> {
                if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    val adapter = holder.bindingAdapter as AttachmentAdapter
                    adapter.onAction?.invoke(
                        attachment,
                        AttachmentViewHolder.ATTACHMENT_ACTION_DELETE
                    )
                }

            }
        }
    }

    companion object {
        const val KIND_IMAGE: Int = 0
        const val KIND_ORIGINAL_NAME: Int = 1
        const val KIND_ADD_BUTTON: Int = 2
    }
}
