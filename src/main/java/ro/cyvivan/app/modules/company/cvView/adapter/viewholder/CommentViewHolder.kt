/*
 * Fills one comment row: the owner's name, creation time and body go into three text views. Glide
 * loads the owner's image into the image view, with a name-tag drawable as placeholder. The
 * actions button is shown, with a click handler, only when CvStatusHelper allows an operation on
 * the comment. The binding must be set by the adapter before bind is called.
 */
package ro.cyvivan.app.modules.company.cvView.adapter.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import ro.cyvivan.androidapp.databinding.ActivityAboutSalaryEstimateBinding
import ro.cyvivan.app.components.extensions.hide
import ro.cyvivan.app.components.extensions.setSafeOnClickListener
import ro.cyvivan.app.components.extensions.show
import ro.cyvivan.app.components.util.view.NameTagDrawable
import ro.cyvivan.app.entity.company.Comment
import ro.cyvivan.app.modules.candidate.jobList.filters.view.CallbackDispatcher
import ro.cyvivan.app.modules.common.cvView.helper.CvStatusHelper
import ro.cyvivan.components.recyclerviewV2.adapter.BaseViewHolder

class CommentViewHolder(itemView: View) : BaseViewHolder<Comment>(itemView) {

  /**
   * Set by CommentAdapter right after it constructs the holder; a bind before that throws
   * UninitializedPropertyAccessException.
   */
  lateinit var binding: ActivityAboutSalaryEstimateBinding

  override fun bind(item: Comment) {
    (binding.salaryRange as TextView).text = item.ownerName
    (binding.info as TextView).text = item.createdAt
    (binding.jobTitle as TextView).text = item.commentBody

    // The placeholder is built from the owner's name and the comment id, with 0 used when the id
    // is null.
    itemView.context.let { context ->
      Glide.with(context)
        .asDrawable()
        .load(item.ownerImgUrl ?: "")
        .apply(
          RequestOptions()
            .placeholder(
              NameTagDrawable.create(
                context,
                item.ownerName,
                item.id ?: 0
              )
            )
        )
        .into(binding.locations as ImageView)
    }

    (binding.careerLevels as View).run {
      // Holders are recycled, so the else branch matters: without hide(), a row last bound to a
      // comment that allowed operations would keep its button.
      if (CvStatusHelper.hasCommentOperation(item)) {
        show()
        setSafeOnClickListener(CallbackDispatcher(28, this@CommentViewHolder, item))
      } else {
        hide()
      }
    }
  }
}
