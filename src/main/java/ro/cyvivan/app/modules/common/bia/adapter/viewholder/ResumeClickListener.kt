/*
 * Routes a click on a resume card to the ChatResumeListAdapter that shows it. The action code
 * fixed at construction picks the callback: 0 opens the resume, 1 asks to call, and any other code
 * asks to message.
 */
package ro.cyvivan.app.modules.common.bia.adapter.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ro.cyvivan.app.entity.openapi.ResumeDataForList
import ro.cyvivan.app.modules.common.bia.adapter.ChatResumeListAdapter

class ResumeClickListener(val holder: ResumeViewHolder, val resume: ResumeDataForList, val action: Int) : Function1<View, Unit> {


    override operator fun invoke(it: View) {

        when (action) {

            RESUME_DETAILS -> {

                // Fires the details callback only while the holder is still bound to an adapter
                // position.
                if (holder.getBindingAdapterPosition() != RecyclerView.NO_POSITION) {

                    (holder.getBindingAdapter() as ChatResumeListAdapter).onResumeClick?.invoke(resume)
                }
            }

            PHONE_NUMBER -> {

                if (holder.getBindingAdapter() is ChatResumeListAdapter) {
                    (holder.getBindingAdapter() as ChatResumeListAdapter).onResumeAction?.invoke(resume, "call")
                }
            }

            else -> {
                // Code 2, which the message button passes, and any unknown code end up here.
                if (holder.getBindingAdapter() is ChatResumeListAdapter) {
                    (holder.getBindingAdapter() as ChatResumeListAdapter).onResumeAction?.invoke(resume, "message")
                }
            }

        }
    }

    companion object {

        private const val RESUME_DETAILS = 0

        private const val PHONE_NUMBER = 1
    }
}
