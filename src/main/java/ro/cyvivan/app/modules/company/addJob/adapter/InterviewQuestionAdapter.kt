/*
 * Lists interview questions as editable rows, each with an on/off switch and a delete icon. The
 * adapter holds three callback slots that stay null until a caller assigns them, and it hands each
 * new row to QuestionViewHolder. The base adapter diffs list updates by question id through
 * InterviewQuestionDiffCallback. Before it builds a binding, row creation checks the inflated
 * layout for every child it needs.
 */
package ro.cyvivan.app.modules.company.addJob.adapter

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.AddButtonBinding
import ro.cyvivan.app.entity.openapi.InterviewQuestion
import ro.cyvivan.app.modules.ModuleUtils
import ro.cyvivan.app.modules.company.addJob.adapter.viewholder.QuestionViewHolder
import ro.cyvivan.components.recyclerviewV2.adapter.BaseListAdapter

class InterviewQuestionAdapter : BaseListAdapter<InterviewQuestion>() {
    private val differ: AsyncListDiffer<InterviewQuestion> = AsyncListDiffer(this, InterviewQuestionDiffCallback())

    override fun getDiffer(): AsyncListDiffer<InterviewQuestion> = differ

    /** A row's question typed anew (UPDATE), deleted (DELETE) or switched on or off. */
    var onQuestionChanged: ((InterviewQuestion, QuestionActivationState, String) -> Unit)? = null
    /**
     * Like onActivationChanged below, this is null until assigned, so any code that invokes it
     * must cope with it being unset.
     */
    var onDelete: ((InterviewQuestion, QuestionActivationState) -> Unit)? = null
    var onActivationChanged: ((InterviewQuestion, QuestionActivationState) -> Unit)? = null

    lateinit var binding: AddButtonBinding

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = ModuleUtils.inflateView(parent, R.layout.item_add_job_question, parent, false)
        // Bind the question row; every required child must be present
        var missingId = R.id.actions
        // missingId is moved on just before each lookup, so when a lookup returns null the nested
        // ifs fall through with missingId naming exactly that child. For example, a layout without
        // delete leaves missingId at R.id.delete.
        if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.actions) != null) {
            missingId = R.id.active_status
            val activeStatus = ViewBindings.findChildViewById<SwitchCompat>(view, R.id.active_status)
            if (activeStatus != null) {
                missingId = R.id.delete
                val delete = ViewBindings.findChildViewById<ImageView>(view, R.id.delete)
                if (delete != null) {
                    missingId = R.id.question_input
                    val questionInput = ViewBindings.findChildViewById<TextInputEditText>(view, R.id.question_input)
                    if (questionInput != null) {
                        missingId = R.id.question_wrapper
                        // The actions and question_wrapper views are only checked for presence.
                        // Only the switch, the delete icon and the input are passed to the
                        // binding.
                        if (ViewBindings.findChildViewById<TextInputLayout>(view, R.id.question_wrapper) != null) {
                            // The cast throws ClassCastException if the layout's root is not a
                            // ConstraintLayout. As in the other adapters, binding is replaced each
                            // time a row is created.
                            binding = AddButtonBinding(view as ConstraintLayout, activeStatus, delete, questionInput, 9)
                            return QuestionViewHolder(binding)
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null. The message names that view's
        // resource, so a layout edit that drops or renames a child fails at inflation rather than
        // later.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
