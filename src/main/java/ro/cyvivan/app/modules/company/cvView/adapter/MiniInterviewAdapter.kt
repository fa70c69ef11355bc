/*
 * Builds rows for mini-interview answers, with the list held by an AsyncListDiffer that uses
 * MiniInterviewAnswerDiffCallback. onCreateViewHolder inflates item_cv_view_mini_interview and
 * checks the answer, question and straight_line views in that order. It builds an AddButtonBinding
 * from them and attaches it to a CvItemViewHolder created from the binding's root. A missing view
 * ends creation with a NullPointerException naming the first one absent.
 */
package ro.cyvivan.app.modules.company.cvView.adapter

import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.AddButtonBinding
import ro.cyvivan.app.entity.openapi.MiniInterviewAnswer
import ro.cyvivan.app.modules.ModuleUtils
import ro.cyvivan.app.modules.candidate.cvView.adapter.viewholder.CvItemViewHolder
import ro.cyvivan.components.recyclerviewV2.adapter.BaseListAdapter

class MiniInterviewAdapter : BaseListAdapter<MiniInterviewAnswer>() {

  /**
   * Overwritten on every onCreateViewHolder call, so it holds only the newest row's binding.
   */
  lateinit var binding: AddButtonBinding

  private val differ = AsyncListDiffer(this, MiniInterviewAnswerDiffCallback())

  override fun getDiffer() = differ

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val inflatedView = ModuleUtils.inflateView(parent, R.layout.item_cv_view_mini_interview, parent, false)
    // id of the child view checked last, reported when it is missing
    var missingId = R.id.mini_interview_answer
    val miniInterviewAnswer = ViewBindings.findChildViewById<TextView>(inflatedView, R.id.mini_interview_answer)
    if (miniInterviewAnswer != null) {
      missingId = R.id.mini_interview_question
      val miniInterviewQuestion = ViewBindings.findChildViewById<TextView>(inflatedView, R.id.mini_interview_question)
      if (miniInterviewQuestion != null) {
        missingId = R.id.straight_line
        // straight_line is looked up as a plain View, so a view of any type with that id passes
        // the check.
        val straightLine = ViewBindings.findChildViewById<android.view.View>(inflatedView, R.id.straight_line)
        if (straightLine != null) {
          // The root of item_cv_view_mini_interview must be a ConstraintLayout, or this cast
          // throws.
          binding = AddButtonBinding(
            inflatedView as ConstraintLayout,
            miniInterviewAnswer,
            miniInterviewQuestion,
            straightLine,
            12
          )
          // Inside apply, this.binding is the holder's property, so the adapter's field has to be
          // qualified. At this point it holds the binding just built for this row.
          return CvItemViewHolder(binding.getRoot(), 12, false).apply {
            this.binding = this@MiniInterviewAdapter.binding
          }
        }
      }
    }
    throw NullPointerException("Missing required view with ID: " + inflatedView.resources.getResourceName(missingId))
  }

}
