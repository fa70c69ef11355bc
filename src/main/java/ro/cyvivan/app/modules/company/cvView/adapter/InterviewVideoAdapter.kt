/*
 * Builds rows for interview video items, with the list held by an AsyncListDiffer that uses
 * InterviewVideoItemDiffCallback. onCreateViewHolder inflates item_cv_view_video_interview and
 * checks four child views in order. It then builds a ConstraintImageTextBinding from three of them
 * and wraps it in a CvItemViewHolder. A missing view ends creation with a NullPointerException
 * that names it.
 */
package ro.cyvivan.app.modules.company.cvView.adapter

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.google.android.material.card.MaterialCardView

import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.ConstraintImageTextBinding
import ro.cyvivan.app.entity.openapi.InterviewVideoItem
import ro.cyvivan.app.modules.ModuleUtils
import ro.cyvivan.app.modules.candidate.cvView.adapter.viewholder.CvItemViewHolder
import ro.cyvivan.components.recyclerviewV2.adapter.BaseListAdapter

class InterviewVideoAdapter : BaseListAdapter<InterviewVideoItem>() {

  /**
   * Public and overwritten on every onCreateViewHolder call, so it holds only the latest row's
   * binding. Reading it before the first call throws UninitializedPropertyAccessException.
   */
  lateinit var binding: ConstraintImageTextBinding

  private val differ = AsyncListDiffer(this, InterviewVideoItemDiffCallback())

  override fun getDiffer() = differ

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val inflatedView = ModuleUtils.inflateView(parent, R.layout.item_cv_view_video_interview, parent, false)
    // id of the child view checked last, reported when it is missing
    var missingId = R.id.duration
    // missingId moves forward before each lookup, so the error names the first view not found.
    val duration = ViewBindings.findChildViewById<TextView>(inflatedView, R.id.duration)
    if (duration != null) {
      missingId = R.id.question
      val question = ViewBindings.findChildViewById<TextView>(inflatedView, R.id.question)
      if (question != null) {
        missingId = R.id.thumbnail
        val thumbnail = ViewBindings.findChildViewById<ImageView>(inflatedView, R.id.thumbnail)
        if (thumbnail != null) {
          missingId = R.id.video_frame
          // video_frame is only checked for presence and is not passed to the binding, but if it
          // is absent, creation still fails.
          if (ViewBindings.findChildViewById<MaterialCardView>(inflatedView, R.id.video_frame) != null) {
            // The root of item_cv_view_video_interview must be a ConstraintLayout, or this cast
            // throws.
            binding = ConstraintImageTextBinding(inflatedView as ConstraintLayout, duration, question, thumbnail, 2)
            return CvItemViewHolder(binding)
          }
        }
      }
    }
    throw NullPointerException("Missing required view with ID: " + inflatedView.resources.getResourceName(missingId))
  }

}
