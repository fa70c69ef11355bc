/*
 * Shows a candidate's attachments as rows built from R.layout.item_attachment, and an
 * AsyncListDiffer matches old and new attachments by id. Each new row's three child views are
 * looked up one by one, wrapped in an AddButtonBinding and handed to an AttachmentViewHolder. If a
 * child view is missing, row creation stops with an exception naming the first one not found.
 */
package ro.cyvivan.app.modules.candidate.editCv.adapter

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.AddButtonBinding
import ro.cyvivan.app.entity.candidate.Attachment
import ro.cyvivan.app.modules.ModuleUtils
import ro.cyvivan.app.modules.candidate.editCv.adapter.viewholder.AttachmentViewHolder
import ro.cyvivan.components.recyclerviewV2.adapter.BaseListAdapter

class AttachmentAdapter : BaseListAdapter<Attachment>() {

    /** Told (attachment, action) when a row is opened (18) or deleted (19). */
    var onAction: ((Attachment, Int) -> Unit)? = null

    /**
     * Built with this adapter, so the differ sends its computed inserts, removes and changes
     * straight to it; getDiffer returns this single instance.
     */
    private val differ = AsyncListDiffer(this, AttachmentDiffCallback())
    /**
     * Overwritten every time a row is created, so it holds only the newest row's binding; each
     * holder keeps its own through binding.
     */
    private lateinit var itemBinding: AddButtonBinding

    override fun getDiffer(): AsyncListDiffer<Attachment> {
        return differ
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = ModuleUtils.inflateView(parent, R.layout.item_attachment, parent, false)
        // Follows the view being looked up so the exception names the first one absent: with the
        // delete button found but the icon missing, it is left at R.id.iv_attachment.
        var missingId = R.id.btn_attachment_delete
        val deleteButton = ViewBindings.findChildViewById<ImageView>(view, R.id.btn_attachment_delete)
        if (deleteButton != null) {
            missingId = R.id.iv_attachment
            val icon = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_attachment)
            if (icon != null) {
                missingId = R.id.tv_attachment
                val name = ViewBindings.findChildViewById<TextView>(view, R.id.tv_attachment)
                if (name != null) {
                    // The root must be a LinearLayout, otherwise this cast throws
                    // ClassCastException before any holder exists.
                    itemBinding = AddButtonBinding(view as LinearLayout, deleteButton, icon, name, 11)
                    return AttachmentViewHolder(itemBinding.getRoot() as LinearLayout)
                        .also { it.binding = itemBinding }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
