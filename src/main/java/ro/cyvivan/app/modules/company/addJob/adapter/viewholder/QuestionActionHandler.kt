/*
 * Handles one question row's edits and delete taps. With kind 0 the parameter is the new text,
 * which is debounced before it reaches the adapter. Any other kind ignores the parameter and asks
 * the bound adapter to delete the question. It reads and writes the holder's pendingJob and
 * suppressTextChange, so every edit on a row shares a single pending update.
 */
package ro.cyvivan.app.modules.company.addJob.adapter.viewholder

import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import ro.cyvivan.app.entity.openapi.InterviewQuestion
import ro.cyvivan.app.modules.company.addJob.adapter.InterviewQuestionAdapter
import ro.cyvivan.app.modules.company.addJob.adapter.QuestionActivationState

class QuestionActionHandler(
    val holder: QuestionViewHolder,
    val question: InterviewQuestion,
    val kind: Int
) : (Any) -> Unit {

    override fun invoke(param: Any) {
        when (kind) {
            0 -> {
                val newText = param as String
                if (!holder.suppressTextChange) {
                    // Each edit cancels the previous pending update and starts a new one. For
                    // example, three characters typed 100 ms apart give one UPDATE callback 500 ms
                    // after the last, carrying the latest text. With no lifecycle owner on the
                    // view tree, nothing is launched and pendingJob becomes null.
                    holder.pendingJob?.cancel()
                    holder.pendingJob = holder.itemView.findViewTreeLifecycleOwner()
                        ?.lifecycleScope?.launch {
                            delay(holder.debounceDelay)
                            (holder.bindingAdapter as? InterviewQuestionAdapter)
                                ?.onQuestionChanged?.invoke(question, QuestionActivationState.UPDATE, newText)
                        }
                }
                // The flag skips at most one change: it is cleared here, so the next edit is
                // forwarded.
                holder.suppressTextChange = false
            }
            else -> {
                // This cast fails unless the holder is bound to the questions' adapter.
                val adapter = holder.bindingAdapter as InterviewQuestionAdapter
                adapter.onDelete?.invoke(question, QuestionActivationState.DELETE)
            }
        }
    }
}
