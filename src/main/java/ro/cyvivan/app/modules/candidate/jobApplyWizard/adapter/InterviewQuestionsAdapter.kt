/*
 * Shows the job's questions as rows, each with a question, an answer field, a hint button and a
 * hint line. Typed text is written straight into the row's UserQuestion, so the list given to
 * setUserQuestions ends up holding the answers. A hint button tap marks its row and sends text to
 * fullTextCallback. The reply then comes back through setChatGptResult and shows only under that
 * marked row.
 */
package ro.cyvivan.app.modules.candidate.jobApplyWizard.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.RecyclerView
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.modules.candidate.jobApplyWizard.viewModel.JobApplyViewModel.UserQuestion

/**
 * The mini interview's questions, each with its answer field and a hint button that hands the
 * answer typed so far to [fullTextCallback]; the hint that comes back shows under that question.
 */
class InterviewQuestionsAdapter : RecyclerView.Adapter<InterviewQuestionsAdapter.Holder>() {
    var fullTextCallback: (String) -> Unit = {}
    private var questions: List<UserQuestion> = emptyList()
    /**
     * The row whose hint button was tapped last, the only row that may show a hint; it is
     * NO_POSITION until the first tap.
     */
    private var hintPosition = RecyclerView.NO_POSITION
    private var hint: String? = null

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val question: TextView = view.findViewById<TextView>(R.id.question)!!
        val answer: EditText = view.findViewById<EditText>(R.id.answer)!!
        val hintButton: View = view.findViewById<View>(R.id.hint_button)!!
        val hint: TextView = view.findViewById<TextView>(R.id.hint)!!
    }

    fun setUserQuestions(list: List<UserQuestion>) {
        questions = list
        notifyDataSetChanged()
    }

    fun setChatGptResult(text: String?) {
        hint = text
        // Before any tap there is no row to redraw, and the text just waits in hint.
        if (hintPosition != RecyclerView.NO_POSITION) notifyItemChanged(hintPosition)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder = Holder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_interview_question_answer, parent, false)
    ).apply {
        // getOrNull skips the write while the holder has no adapter position (NO_POSITION is -1).
        answer.doAfterTextChanged { text -> questions.getOrNull(bindingAdapterPosition)?.answer = text?.toString().orEmpty() }
        hintButton.setOnClickListener {
            val previous = hintPosition
            hintPosition = bindingAdapterPosition
            // The earlier row is redrawn so its hint hides; a repeat tap on the same row needs no
            // redraw.
            if (previous != RecyclerView.NO_POSITION && previous != hintPosition) notifyItemChanged(previous)
            // A blank answer sends the question's own text instead.
            fullTextCallback(answer.text.toString().ifBlank { question.text.toString() })
        }
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = questions[position]
        holder.question.text = item.question.question
        // Only differing text is set, so a redraw of a row does not reset the field's cursor or
        // fire its text watcher again.
        if (holder.answer.text.toString() != item.answer) holder.answer.setText(item.answer)
        val shown = if (position == hintPosition) hint else null
        holder.hint.text = shown
        holder.hint.visibility = if (shown.isNullOrBlank()) View.GONE else View.VISIBLE
    }

    override fun getItemCount() = questions.size
}
