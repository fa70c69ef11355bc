/*
 * Shows a screen with a single text field for writing a message about a CV. onCreate copies intent
 * extras into CvSearchViewModel fields, keeps the view model's body in step with the field, and
 * forwards every state value to SendMessageHandler with kind 1. The save action runs the send
 * extension on a background coroutine, and its outcome returns only through state. showFieldErrors
 * marks the field as required.
 */
package ro.cyvivan.app.modules.company.cvView.view

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.LinearTextInputBinding
import ro.cyvivan.app.components.extensions.onTextChanged
import ro.cyvivan.app.modules.BaseNavActivity
import ro.cyvivan.app.modules.company.cvView.viewModel.CvSearchViewModel
import ro.cyvivan.app.modules.candidate.easyapply.view.FunctionObserver
import ro.cyvivan.app.modules.company.cvView.viewModel.send

class SendMessageActivity : BaseNavActivity() {
    /**
     * getToolbarMode returns this to choose the toolbar layout.
     */
    private val layoutRes: Int = R.layout.toolbar

    /**
     * Bottom navigation is turned off for this screen.
     */
    override fun isBottomNavEnabled(): Boolean {
        return false
    }

    val viewModel: CvSearchViewModel by viewModels()

    lateinit var binding: LinearTextInputBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_send_message, null, false)
        val messageWrapper = ViewBindings.findChildViewById<TextInputLayout>(view, R.id.message_wrapper)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.message_wrapper))
        binding = LinearTextInputBinding(view as LinearLayout, messageWrapper, 1)
        setContentView(binding.root)

        title = getString(R.string.cv_action_message)

        if (intent.hasExtra("rid")) {
            // Without an rid extra, name keeps whatever value the view model already has.
            viewModel.name = intent.getStringExtra("rid")
        }

        // The extras are mapped as they stand: user_slug to title, job_slug to subject, and
        // job_title to body.
        viewModel.title = intent.getStringExtra("user_slug")
        viewModel.subject = intent.getStringExtra("job_slug")
        // body starts as the job_title extra, or an empty string, and each edit replaces it. The
        // field itself is not filled with this value.
        viewModel.body = intent.getStringExtra("job_title") ?: ""

        binding.inputLayout.editText?.let { input ->
            input.requestFocus()
            input.onTextChanged {
                viewModel.body = it
            }
        }

        // FunctionObserver passes each state value, including null, to SendMessageHandler with
        // kind 1.
        viewModel.state.observe(this, FunctionObserver<Any?>(SendMessageHandler(this, 1)))
    }

    /** The message is the screen's one field: it is required. */
    fun showFieldErrors() {
        binding.inputLayout.error = getString(R.string.msg_required)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.save, menu)

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_save -> {
                // send runs in the view model's scope on the IO dispatcher. It therefore continues
                // across configuration changes and is cancelled only when the view model is
                // cleared.
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    viewModel.send()
                }
                return true
            }
            android.R.id.home -> {
                // Home behaves the same as system back.
                handleBackPress()
                return true
            }
            else -> {
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun getToolbarMode(): Int {
        return layoutRes
    }
}
