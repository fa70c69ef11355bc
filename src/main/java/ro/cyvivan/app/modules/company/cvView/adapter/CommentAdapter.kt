/*
 * Builds the rows of a comment list, keeping the items in an AsyncListDiffer that compares them
 * with CommentDiffCallback. onCreateViewHolder inflates item_comment, looks up five required child
 * views in a fixed order, wraps them in one binding and gives that binding to a CommentViewHolder,
 * which fills the views when a comment is bound. If any child view is absent, creation fails with
 * a NullPointerException naming it.
 */
package ro.cyvivan.app.modules.company.cvView.adapter

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageButton
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.ActivityAboutSalaryEstimateBinding
import ro.cyvivan.app.entity.company.Comment
import ro.cyvivan.app.modules.ModuleUtils
import ro.cyvivan.app.modules.company.cvView.adapter.viewholder.CommentViewHolder
import ro.cyvivan.components.recyclerviewV2.adapter.BaseListAdapter

class CommentAdapter : BaseListAdapter<Comment>() {

  /**
   * Holds only the binding made by the latest onCreateViewHolder call; each holder keeps its own
   * reference, set at creation.
   */
  private lateinit var  itemBinding: ActivityAboutSalaryEstimateBinding

  /**
   * Passing the adapter itself lets the differ send its computed changes straight to this adapter
   * as item updates.
   */
  private val differ = AsyncListDiffer(this, CommentDiffCallback())

  /** Told (comment, action) when a comment's menu asks to edit (0) or delete (1) it. */
  var onItemAction: ((Comment, Int) -> Unit)? = null

  override fun getDiffer() = differ

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val inflatedView = ModuleUtils.inflateView(parent, R.layout.item_comment, parent, false)
    // id of the child view checked last, reported when it is missing
    var missingId = R.id.actions_icon
    // The lookups nest so each runs only after the one before it succeeded, and missingId moves
    // forward just before each one. If comment_date is absent, missingId is still comment_date
    // when the throw below runs, so the message names the first view not found.
    val actionsIcon = ViewBindings.findChildViewById<AppCompatImageButton>(inflatedView, R.id.actions_icon)
    if (actionsIcon != null) {
      missingId = R.id.comment_date
      val commentDate = ViewBindings.findChildViewById<TextView>(inflatedView, R.id.comment_date)
      if (commentDate != null) {
        missingId = R.id.comment_owner_name
        val commentOwnerName = ViewBindings.findChildViewById<TextView>(inflatedView, R.id.comment_owner_name)
        if (commentOwnerName != null) {
          missingId = R.id.comment_text
          val commentText = ViewBindings.findChildViewById<TextView>(inflatedView, R.id.comment_text)
          if (commentText != null) {
            missingId = R.id.commenter_logo
            val commenterLogo = ViewBindings.findChildViewById<ImageView>(inflatedView, R.id.commenter_logo)
            if (commenterLogo != null) {
              // The cast needs item_comment's root to be a LinearLayout; any other root throws
              // ClassCastException here.
              itemBinding = ActivityAboutSalaryEstimateBinding(
                inflatedView as LinearLayout,
                actionsIcon,
                commentDate,
                commentOwnerName,
                commentText,
                commenterLogo,
                3
              )
              // The holder's binding is lateinit, so it has to be set here, before bind can run.
              return CommentViewHolder(itemBinding.root).apply {
                binding = itemBinding
              }
            }
          }
        }
      }
    }
    // Reached only when one of the lookups returned null.
    throw NullPointerException("Missing required view with ID: " + inflatedView.resources.getResourceName(missingId))
  }

}
