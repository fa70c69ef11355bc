/*
 * Binds an interview question to a row with an editable text field, a delete icon and an enable
 * switch. Text edits and delete taps go to QuestionActionHandler, and switch changes go to
 * CheckedChangeHandler. The holder owns the debounce state those handlers share: pendingJob,
 * suppressTextChange and debounceDelay.
 */
package ro.cyvivan.app.modules.company.addJob.adapter.viewholder

import android.text.method.TextKeyListener
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import com.google.android.material.textfield.TextInputEditText

import androidx.core.view.isVisible

import kotlinx.coroutines.Job

import ro.cyvivan.androidapp.databinding.AddButtonBinding
import ro.cyvivan.app.components.extensions.onTextChanged
import ro.cyvivan.app.components.extensions.setSafeOnClickListener
import ro.cyvivan.app.entity.openapi.InterviewQuestion
import ro.cyvivan.app.modules.common.settings.view.ui.CheckedChangeHandler
import ro.cyvivan.components.recyclerviewV2.adapter.BaseViewHolder

import timber.log.Timber

class QuestionViewHolder(val binding: AddButtonBinding) : BaseViewHolder<InterviewQuestion>(binding.container) {

    /**
     * This is cancelled on each bind so that an update still pending for the row's previous
     * question is not sent after the row is reused.
     */
    var pendingJob: Job? = null
    var suppressTextChange = true
    val debounceDelay = 500L
    /**
     * Captured once at construction, because read-only binds clear the background and editable
     * binds restore it from here.
     */
    private val defaultBackground = (binding.content as View).background

    override fun bind(item: InterviewQuestion) {
        val question = item
        // The row's views where InterviewQuestionAdapter's constructor (its TextView form, the
        // switch second) stores them: the text in content, the delete icon in logo, the switch in root.
        val titleView = binding.content as TextInputEditText
        val subtitleView = binding.logo as View
        val addButton = binding.root as SwitchCompat
        Timber.d(question.toString())

        // Set before setText so that a text watcher already attached to this view skips the
        // programmatic change instead of reporting it as an edit.
        suppressTextChange = true
        pendingJob?.cancel()

        titleView.apply {
            setText(question.question)
            suppressTextChange = false
            // Moves the cursor to the end of the loaded text.
            text?.let { setSelection(it.length) }

            // Read-only questions cannot be focused or typed into, and they lose the field
            // background. The else branch undoes each of these settings, which matters because
            // rows are reused across read-only and editable questions.
            if (question.readOnly) {
                isFocusable = false
                isFocusableInTouchMode = false
                isCursorVisible = false
                keyListener = null
                background = null
            } else {
                isFocusable = true
                isFocusableInTouchMode = true
                isCursorVisible = true
                isEnabled = true
                keyListener = TextKeyListener.getInstance()
                background = defaultBackground
                setOnClickListener(null)
            }

            onTextChanged(QuestionActionHandler(this@QuestionViewHolder, question, 0))
        }

        subtitleView.apply {
            // Read-only questions hide the delete icon.
            isVisible = !question.readOnly
            setSafeOnClickListener(QuestionActionHandler(this@QuestionViewHolder, question, 1))
        }

        addButton.apply {
            isVisible = true
            isChecked = question.enabled
            setOnCheckedChangeListener(CheckedChangeHandler(3, this@QuestionViewHolder, question))
        }
    }
}
