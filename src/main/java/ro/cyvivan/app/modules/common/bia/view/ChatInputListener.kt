/*
 * Serves as a one-argument callback for the chat screen. Kind 0 stores typed text in the view
 * model's pendingAction. Kind 1 reads that text on a send click, adds it as a human message
 * followed by a loading placeholder, disables input and sends it. Other kinds close the screen.
 * When the last shown message has type "success_story_list", the send path first empties the
 * shared BiaDataStore message flow, so the new question starts a fresh conversation.
 */
package ro.cyvivan.app.modules.common.bia.view

import android.view.View
import com.google.android.material.textfield.TextInputEditText
import java.util.UUID
import kotlinx.coroutines.flow.update
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.extensions.hideKeyboard
import ro.cyvivan.app.components.extensions.toast
import ro.cyvivan.app.entity.openapi.BiaMessage
import ro.cyvivan.app.modules.common.bia.dataSource.BiaDataStore

/**
 * kind selects the behaviour. 0 stores the typed text as the pending action, 1 handles the send
 * click, and any other value closes the screen.
 */
class ChatInputListener(private val activity: BiaChatActivity, private val kind: Int) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // The cast throws if the callback receives anything other than a String.
                val text = p1 as String
                activity.viewModel.pendingAction = text
            }

            1 -> {
                // The cast throws if the argument is not a View; the view itself is not used
                // afterwards.
                p1 as View
                val action = activity.viewModel.pendingAction
                if (action.isNotEmpty()) {
                    // lastOrNull gives null for an empty list, so the type check fails and the
                    // normal append path runs.
                    val biaMessage = activity.viewModel.biaState.value.lastOrNull()
                    if (biaMessage?.type == "success_story_list") {
                        (activity.binding.chatInput as TextInputEditText).setText("")
                        (activity.binding.chatInput as TextInputEditText).clearFocus()
                        activity.hideKeyboard()
                        val humanMessage = BiaMessage(UUID.randomUUID().toString(), "human", action)
                        // Start a fresh conversation that holds only the new question
                        val messages = BiaDataStore.messages
                        // The store is reset to an empty list before the question is added, which
                        // drops all earlier messages.
                        messages.value = ArrayList()
                        messages.update { it + humanMessage }
                        val loadingMessage =
                            BiaMessage("loading-${System.currentTimeMillis()}", "loading", "")
                        activity.viewModel.addBiaMessage(loadingMessage)
                        activity.scrollToPosition(activity.viewModel.biaState.value.size - 1, 0)
                        activity.setInputEnabled(false)
                        activity.sendMessage(action)
                        return
                    }
                }
                if (action.isNotEmpty()) {
                    val aiMessage = BiaMessage(UUID.randomUUID().toString(), "human", action.toString())
                    activity.viewModel.addBiaMessage(aiMessage)
                    (activity.binding.chatInput as TextInputEditText).setText("")
                    (activity.binding.chatInput as TextInputEditText).clearFocus()
                    activity.hideKeyboard()
                    // Scrolls once to the new human message and again at 130 after the placeholder
                    // is appended. Each scroll uses the list size at that moment.
                    activity.scrollToPosition(activity.viewModel.biaState.value.size - 1, 0)
                    val loadingMessage =
                        BiaMessage("loading-${System.currentTimeMillis()}", "loading", "")
                    activity.viewModel.addBiaMessage(loadingMessage)
                    activity.scrollToPosition(activity.viewModel.biaState.value.size - 1, 0)
                    activity.setInputEnabled(false)
                    activity.sendMessage(action)
                } else {
                    // Blank input sends nothing and only shows the required toast.
                    activity.toast(activity.getString(R.string.required))
                }
            }

            else -> {
                p1 as View
                activity.closeScreen()
            }
        }
    }
}
